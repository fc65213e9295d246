/*
 * Read-only holder of the user page's config, nested as Data with two Image entries and one Link,
 * each exposing only getters over private fields.
 */
package unnamed;

/**
 * The user page's config: the about and privilege images and the contact link.
 */
public final class UserConfig {

    /**
     * There are no setters here, so each getter returns null for any part that was never filled.
     */
    public static final class Data {
        private Image about;
        private Image privilege;
        private Link contact;

        public Image getAbout() {
            return about;
        }

        public Image getPrivilege() {
            return privilege;
        }

        public Link getContact() {
            return contact;
        }
    }

    public static final class Image {
        private String image;

        public String getImage() {
            return image;
        }
    }

    public static final class Link {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
