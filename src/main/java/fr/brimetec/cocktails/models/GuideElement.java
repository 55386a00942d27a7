package fr.brimetec.cocktails.models;

/**
 * One element of a guide page: title, description and drawable id, -1 when it has no picture.
 */
public class GuideElement {

    private String m_title;

    private String m_description;

    private int m_drawable;

    public GuideElement(String title, String description, int drawable) {
        this.m_title = title;
        this.m_description = description;
        this.m_drawable = drawable;
    }

    public String getTitle() {
        return m_title;
    }

    public String getDescription() {
        return m_description;
    }

    public int getDrawable() {
        return m_drawable;
    }
}
