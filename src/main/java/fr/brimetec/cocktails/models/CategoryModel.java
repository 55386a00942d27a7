/*
 * Holds a category's title and description, and orders categories by title.
 */
package fr.brimetec.cocktails.models;

public class CategoryModel implements Comparable<CategoryModel>{

    private String m_title;

    private String m_description;

    public CategoryModel(String title, String description) {
        this.m_title = title;
        this.m_description = description;
    }

    public String getTitle() {
        return m_title;
    }

    public String getDescription() {
        return m_description;
    }

    @Override
    public int compareTo(CategoryModel another) {
        return this.m_title.compareTo(another.m_title);
    }
}
