package fr.brimetec.cocktails.models;

/**
 * A base alcohol of the "by base alcohol" list: its database name and its description. Natural
 * order is by name alone.
 */
public class AlcoholModel implements Comparable<AlcoholModel> {

    private String m_name;

    private String m_description;

    public AlcoholModel(String name, String description) {
        this.m_name = name;
        this.m_description = description;
    }

    public String getName() {
        return m_name;
    }

    public String getDescription() {
        return m_description;
    }

    @Override
    public int compareTo(AlcoholModel another) {
        return this.m_name.compareTo(another.m_name);
    }
}
