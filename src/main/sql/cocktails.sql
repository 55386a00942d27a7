-- Source of assets/cocktails.db, the database the app ships (CocktailsOpenHelper copies it).
-- The build turns it into the asset with sqlite3; user_version is CocktailsOpenHelper.DATABASE_VERSION.
PRAGMA user_version = 14;

CREATE TABLE ingredients (_id TEXT PRIMARY KEY, alcohol REAL DEFAULT 0, family_of TEXT, extract_of TEXT, type TEXT,
    substitute_one TEXT, substitute_two TEXT, substitute_three TEXT, substitute_four TEXT, substitute_five TEXT,
    is_in_bar INTEGER DEFAULT 0, is_in_buy_list INTEGER DEFAULT 0);

CREATE TABLE cocktails (_id INTEGER PRIMARY KEY, name TEXT, type TEXT, color TEXT,
    favorite INTEGER DEFAULT 0, note REAL DEFAULT -1, comment TEXT DEFAULT '',
    recipe_step_one TEXT, recipe_step_two TEXT, recipe_step_three TEXT, recipe_step_four TEXT, recipe_step_five TEXT,
    ingredient_one TEXT, ingredient_two TEXT, ingredient_three TEXT, ingredient_four TEXT, ingredient_five TEXT,
    ingredient_six TEXT, ingredient_seven TEXT, ingredient_eight TEXT, ingredient_nine TEXT, ingredient_ten TEXT,
    proportion_one TEXT, proportion_two TEXT, proportion_three TEXT, proportion_four TEXT, proportion_five TEXT,
    proportion_six TEXT, proportion_seven TEXT, proportion_eight TEXT, proportion_nine TEXT, proportion_ten TEXT, story TEXT);

INSERT INTO ingredients VALUES ('rhum', 40, NULL, NULL, 'strong', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('rhum_blanc', 40, 'rhum', NULL, 'strong', 'rhum_ambre', NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('rhum_ambre', 40, 'rhum', NULL, 'strong', 'rhum_blanc', NULL, NULL, NULL, NULL, 1, 0);
INSERT INTO ingredients VALUES ('cachaca', 40, NULL, NULL, 'strong', 'rhum_blanc', NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('tequila', 38, NULL, NULL, 'strong', NULL, NULL, NULL, NULL, NULL, 0, 1);
INSERT INTO ingredients VALUES ('vodka', 40, NULL, NULL, 'strong', NULL, NULL, NULL, NULL, NULL, 1, 0);
INSERT INTO ingredients VALUES ('gin', 40, NULL, NULL, 'strong', NULL, NULL, NULL, NULL, NULL, 1, 0);
INSERT INTO ingredients VALUES ('whisky', 40, NULL, NULL, 'strong', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('whiskey_irlandais', 40, 'whisky', NULL, 'strong', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('cognac', 40, NULL, NULL, 'brandy', 'armagnac', NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('armagnac', 40, NULL, NULL, 'brandy', 'cognac', NULL, NULL, NULL, NULL, 1, 0);
INSERT INTO ingredients VALUES ('champagne', 12, NULL, NULL, 'wines', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('vin_rouge', 13, NULL, NULL, 'wines', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('creme_de_cassis', 16, NULL, NULL, 'liquor', NULL, NULL, NULL, NULL, NULL, 0, 1);
INSERT INTO ingredients VALUES ('creme_de_menthe', 24, NULL, NULL, 'liquor', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('liqueur_de_peche', 20, NULL, NULL, 'liquor', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('creme_de_cacao', 25, NULL, NULL, 'liquor', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('vermouth_blanc', 16, NULL, NULL, 'liquor', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('cola', 0, NULL, NULL, 'mixer', NULL, NULL, NULL, NULL, NULL, 1, 0);
INSERT INTO ingredients VALUES ('eau_gazeuse', 0, NULL, NULL, 'mixer', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('jus_d_orange', 0, NULL, NULL, 'mixer', NULL, NULL, NULL, NULL, NULL, 1, 0);
INSERT INTO ingredients VALUES ('jus_d_ananas', 0, NULL, NULL, 'mixer', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('jus_de_cranberry', 0, NULL, NULL, 'mixer', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('jus_de_tomate', 0, NULL, 'tomates', 'mixer', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('cafe', 0, NULL, NULL, 'mixer', NULL, NULL, NULL, NULL, NULL, 0, 1);
INSERT INTO ingredients VALUES ('jus_de_citron_vert', 0, NULL, 'citrons_verts', 'mixer', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('sirop_de_grenadine', 0, NULL, NULL, 'sirup', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('sirop_de_sucre', 0, NULL, NULL, 'sirup', 'sucre_en_poudre', NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('citrons_verts', 0, NULL, NULL, 'fruit_vegetable', NULL, NULL, NULL, NULL, NULL, 1, 0);
INSERT INTO ingredients VALUES ('menthe', 0, NULL, NULL, 'fruit_vegetable', NULL, NULL, NULL, NULL, NULL, 1, 0);
INSERT INTO ingredients VALUES ('framboises', 0, NULL, NULL, 'fruit_vegetable', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('fraises', 0, NULL, NULL, 'fruit_vegetable', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('oranges', 0, NULL, NULL, 'fruit_vegetable', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('tomates', 0, NULL, NULL, 'fruit_vegetable', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('raisin', 0, NULL, NULL, 'fruit_vegetable', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('tabasco', 0, NULL, NULL, 'condiment', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('sel_de_celeri', 0, NULL, NULL, 'condiment', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('sauce_worcestershire', 0, NULL, NULL, 'condiment', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('sucre_en_poudre', 0, NULL, NULL, 'condiment', 'sucre', NULL, NULL, NULL, NULL, 1, 0);
INSERT INTO ingredients VALUES ('sucre', 0, NULL, NULL, 'condiment', 'sucre_en_poudre', NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('creme_legerement_fouettee', 0, NULL, NULL, 'other', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('creme_fraiche_epaisse', 0, NULL, NULL, 'other', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('chocolat', 0, NULL, NULL, 'other', NULL, NULL, NULL, NULL, NULL, 0, 0);
INSERT INTO ingredients VALUES ('saumure_d_olive', 0, NULL, NULL, 'other', NULL, NULL, NULL, NULL, NULL, 0, 0);

INSERT INTO cocktails VALUES (1, 'mojito', 'long_drink', 'white', 1, 4.5, 'Mon préféré l''été', 'special', 'special', 'completer_glace_pilee', NULL, NULL, 'rhum_blanc', 'menthe', 'citrons_verts', 'sucre_en_poudre', 'eau_gazeuse', NULL, NULL, NULL, NULL, NULL, '4', 'special', 'quartier', 'pincee', 'none', NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO cocktails VALUES (2, 'caipirinha', 'short_drink', 'green', 0, 4, '', 'special', 'special', 'completer_glace_pilee', NULL, NULL, 'cachaca', 'citrons_verts', 'sucre_en_poudre', NULL, NULL, NULL, NULL, NULL, NULL, NULL, '5', 'special', 'special', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO cocktails VALUES (3, 'cuba_libre', 'long_drink', 'brown', 1, 3, '', 'au_tumbler', 'special', 'special', NULL, NULL, 'rhum_ambre', 'cola', 'citrons_verts', NULL, NULL, NULL, NULL, NULL, NULL, NULL, '4', '10', 'special', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO cocktails VALUES (4, 'tequila_sunrise', 'long_drink', 'orange', 0, 3.5, '', 'au_tumbler', 'special', 'special', NULL, NULL, 'tequila', 'jus_d_orange', 'sirop_de_grenadine', NULL, NULL, NULL, NULL, NULL, NULL, NULL, '4', '8', '1', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO cocktails VALUES (5, 'kir_royal', 'classic', 'pink', 0, -1, '', 'special', 'completer_champagne', NULL, NULL, NULL, 'creme_de_cassis', 'champagne', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, '1', 'none', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO cocktails VALUES (6, 'irish_coffee', 'hot_drink_digestive', 'brown', 1, 5, '', 'special', 'special', 'special', NULL, NULL, 'whiskey_irlandais', 'cafe', 'sucre_en_poudre', 'creme_legerement_fouettee', NULL, NULL, NULL, NULL, NULL, NULL, '4', '8', 'special', 'none', NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO cocktails VALUES (7, 'dry_martini', 'classic', 'transparent', 0, -1, '', 'special', 'decorer_olives', NULL, NULL, NULL, 'gin', 'vermouth_blanc', 'saumure_d_olive', NULL, NULL, NULL, NULL, NULL, NULL, NULL, '6', '1', 'trait', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO cocktails VALUES (8, 'st_patrick_s_shooter', 'shooter', 'green', 0, 2.5, '', 'verser_shooter', 'special', NULL, NULL, NULL, 'creme_de_menthe', 'whiskey_irlandais', 'chocolat', NULL, NULL, NULL, NULL, NULL, NULL, NULL, '2', '2', 'special', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO cocktails VALUES (9, 'daiquiri_glace_a_la_framboise', 'frozen_cocktail', 'red', 0, -1, '', 'au_blender', 'servir_verre_cocktail', NULL, NULL, NULL, 'rhum_blanc', 'framboises', 'sirop_de_sucre', 'jus_de_citron_vert', NULL, NULL, NULL, NULL, NULL, NULL, '4', 'special', '2', '2', NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO cocktails VALUES (10, 'strawberry_juice', 'non_alcoholic', 'pink', 0, -1, '', 'special', 'special', 'special', 'special', NULL, 'fraises', 'jus_d_orange', 'sirop_de_sucre', NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'special', '4', '1', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO cocktails VALUES (11, 'sex_on_the_beach', 'long_drink', 'orange', 0, 4, '', 'au_shaker', 'special', 'decorer_cerises', NULL, NULL, 'vodka', 'liqueur_de_peche', 'jus_d_ananas', 'jus_de_cranberry', NULL, NULL, NULL, NULL, NULL, NULL, '4', '2', '4', '4', NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO cocktails VALUES (12, 'brandy_alexander', 'short_drink', 'brown', 0, -1, '', 'au_shaker', 'filtrer_verre_cocktail', NULL, NULL, NULL, 'cognac', 'creme_de_cacao', 'creme_fraiche_epaisse', NULL, NULL, NULL, NULL, NULL, NULL, NULL, '3', '3', '3', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO cocktails VALUES (13, 'sangria', 'long_drink', 'red', 0, 3.5, '', 'special', 'special', NULL, NULL, NULL, 'vin_rouge', 'oranges', 'raisin', 'sucre', NULL, NULL, NULL, NULL, NULL, NULL, '10', 'special', 'special', 'pincee', NULL, NULL, NULL, NULL, NULL, NULL, NULL);
INSERT INTO cocktails VALUES (14, 'bloody_mary', 'long_drink', 'red', 0, 2, '', 'au_tumbler', 'special', NULL, NULL, NULL, 'vodka', 'jus_de_tomate', 'tabasco', 'sel_de_celeri', 'sauce_worcestershire', NULL, NULL, NULL, NULL, NULL, '4', '10', 'trait', 'pincee', 'trait', NULL, NULL, NULL, NULL, NULL, NULL);
