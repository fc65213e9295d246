/*
 * Holds one immutable search result: the title, tags and expanded flag live in the TagGroup base,
 * alongside lists of images, links, videos, audios and documents, a cover, extra images, metadata
 * and DRM init data. The constructor also builds uris, a list of the distinct item URIs across the
 * five lists in first-seen order. withFilter makes a narrower copy that keeps only the image,
 * video and audio entries chosen by ItemFilter group and index. EMPTY is a ready instance with
 * empty collections and no cover.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MediaSearchResult extends TagGroup {

    /**
     * A shared empty result: every collection in it is an empty immutable one, and coverImage is
     * null.
     */
    public static final MediaSearchResult EMPTY =
            new MediaSearchResult(                    "",
                    Collections.<String>emptyList(),
                    Collections.<ImageItem>emptyList(),
                    Collections.<LinkItem>emptyList(),
                    Collections.<LinkItem>emptyList(),
                    Collections.<LinkItem>emptyList(),
                    Collections.<LinkItem>emptyList(),
                    null,
                    Collections.<ProgramItem>emptyList(),
                    false,
                    Collections.<String, String>emptyMap(),
                    Collections.<androidx.media3.common.DrmInitData>emptyList());

    /**
     * Distinct URIs in order of first appearance: images first, then links, videos, audios and
     * documents.
     */
    public final List<Uri> uris;

    public final List<ImageItem> images;
    public final List<LinkItem> links;
    public final List<LinkItem> videos;
    public final List<LinkItem> audios;
    public final List<LinkItem> documents;
    public final ProgramItem coverImage;
    public final List<ProgramItem> extraImages;
    public final Map<String, String> metadata;
    public final List<androidx.media3.common.DrmInitData> tags2;

    public MediaSearchResult(
             String title,
             List<String> tags,
             List<ImageItem> images,
             List<LinkItem> links,
             List<LinkItem> videos,
             List<LinkItem> audios,
             List<LinkItem> documents,
             ProgramItem coverImage,
             List<ProgramItem> extraImages,
             boolean expanded,
             Map<String, String> metadata,
             List<androidx.media3.common.DrmInitData> tags2) {
        super(title, tags, expanded);

        List<Uri> uriList = new ArrayList<>();
        // Unlike collectUris, this loop does not skip null, so one null URI can enter the list
        // from an image.
        for (int i = 0; i < images.size(); i++) {
            Uri u = images.get(i).uri;
            if (!uriList.contains(u)) {
                uriList.add(u);
            }
        }
        collectUris(links, uriList);
        collectUris(videos, uriList);
        collectUris(audios, uriList);
        collectUris(documents, uriList);
        // Collections.unmodifiableList and unmodifiableMap wrap the given objects without copying
        // them, so later changes to the caller's lists still show through. Every argument except
        // coverImage and extraImages must be non-null, because these wrappers and the size calls
        // throw on null.
        this.uris = Collections.unmodifiableList(uriList);
        this.images = Collections.unmodifiableList(images);
        this.links = Collections.unmodifiableList(links);
        this.videos = Collections.unmodifiableList(videos);
        this.audios = Collections.unmodifiableList(audios);
        this.documents = Collections.unmodifiableList(documents);
        this.coverImage = coverImage;
        this.extraImages = extraImages != null ? Collections.unmodifiableList(extraImages) : null;
        this.metadata = Collections.unmodifiableMap(metadata);
        this.tags2 = Collections.unmodifiableList(tags2);
    }

    /**
     * Each contains call scans the whole of out, so the cost grows with the product of the list
     * sizes; repeated and null URIs are dropped.
     */
    public static void collectUris(List<LinkItem> list, List<Uri> out) {
        for (int i = 0; i < list.size(); i++) {
            Uri u = list.get(i).uri;
            if (u != null && !out.contains(u)) {
                out.add(u);
            }
        }
    }

    /**
     * Links and documents are always emptied. Images, videos and audios keep only the items whose
     * group index (0, 1 or 2) and item index appear among the filters. For example, filters (0,2)
     * and (2,0) keep the third image and the first audio, and leave no videos.
     */
    @Override
    public Object withFilter(List filters) {
        return new MediaSearchResult(
                title,
                tags,
                filterByIndex(images, 0, filters),
                Collections.<LinkItem>emptyList(),
                filterByIndex(videos, 1, filters),
                filterByIndex(audios, 2, filters),
                Collections.<LinkItem>emptyList(),
                coverImage,
                extraImages,
                expanded,
                metadata,
                tags2);
    }

    /**
     * The output follows the source order, not the filter order, and the break stops an item from
     * being added twice when the filters repeat.
     */
    public static <T> List<T> filterByIndex(List<T> list, int groupIndex, List<ItemFilter> filters) {
        List<T> result = new ArrayList<>(filters.size());
        for (int i = 0; i < list.size(); i++) {
            T element = list.get(i);
            for (int j = 0; j < filters.size(); j++) {
                ItemFilter f = filters.get(j);
                if (f.groupIndex == groupIndex && f.itemIndex == i) {
                    result.add(element);
                    break;
                }
            }
        }
        return result;
    }

    public static final class ImageItem {
        public final Uri uri;
        public final ProgramItem image;
        public final String title;
        public final String subtitle;
        public final String author;
        public final String link;

        public ImageItem(Uri uri, ProgramItem image, String title, String subtitle,
                         String author, String link) {
            this.uri = uri;
            this.image = image;
            this.title = title;
            this.subtitle = subtitle;
            this.author = author;
            this.link = link;
        }
    }

    public static final class LinkItem {
        public final Uri uri;
        public final ProgramItem image;
        public final String title;

        public LinkItem(Uri uri, ProgramItem image, String title) {
            this.uri = uri;
            this.image = image;
            this.title = title;
        }
    }
}
