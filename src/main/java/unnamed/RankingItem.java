/*
 * Plain holder of one ranking entry with public fields and no checks; a click on its row hands it
 * to the ranking screen.
 */
package unnamed;

/**
 * One entry of a ranking list, as RankingActivity reads it from the backend's "list" array:
 * its place, the video's id, name, poster, description and remarks, the play count of the list's
 * period and the key of the site that plays it.
 */
public class RankingItem {
    public int rank;
    public String vodId;
    public String vodName;
    public String vodPic;
    public String vodContent;
    public String vodRemarks;
    public int playCount;
    public String siteKey;
}
