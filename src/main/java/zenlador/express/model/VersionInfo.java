package zenlador.express.model;

/**
 * Plain holder whose fields are public, so callers can set them directly without going through the
 * setters.
 */
public class TextRecord {

    /** 标题 */
    public String title;
    /** 内容 */
    public String body;
    /** 链接 */
    public String link;
    /** 类别 */
    public String label;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
