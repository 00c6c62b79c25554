package pro.network.ovantica.service;

/**
 * A service on the main screen: its title and what it opens (a page's address, or "sell").
 */
public class Service {
    /**
     * ServiceAdapter shows only the title as the row text; the summary is never shown.
     */
    String title;
    String summary;

    public Service(String title, String summary) {
        this.title = title;
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
