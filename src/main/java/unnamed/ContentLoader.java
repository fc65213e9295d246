/*
 * Callable that runs one site's search for a keyword and page and returns the parsed result. Type
 * 3 sites use their loaded spider's searchContent. Other sites use spider.request with wd and pg
 * parameters, and the result is vetted with checkResult. In both branches every returned video is
 * tagged with the site.
 */
package unnamed;

import com.github.catvod.crawler.SpiderDebug;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ContentLoader implements Callable {
  public final RenderSink spider;
  public final SiteConfig site;
  public final String keyword;
  public final String page;

  public ContentLoader(RenderSink spider, SiteConfig site, String keyword, String page) {
    this.spider = spider;
    this.site = site;
    this.keyword = keyword;
    this.page = page;
  }

  @Override
  public final Object call() throws Exception {
    RenderSink spider = this.spider;
    SiteConfig site = this.site;
    String keyword = this.keyword;
    String page = this.page;
    // This check fails fast even on the type 3 branch, where spider is not used.
    Objects.requireNonNull(spider);
    DetailData result;
    // getType() is unboxed here, so a null type throws NullPointerException.
    if (site.getType().intValue() == 3) {
      String json = SpiderLoader.Holder.INSTANCE.getSpider(site)
          .searchContent(KeywordConverter.convert(keyword), false, page);
      SpiderDebug.log(site.getName() + "," + json);
      // Type 3 output is parsed leniently and is not passed through checkResult.
      result = DetailData.parseLenient(json);
      Iterator<QuickItem> iterator = result.getVideos().iterator();
      while (iterator.hasNext()) {
        // Each video records the site it came from, so later code can trace its source.
        iterator.next().site = site;
      }
    } else {
      ParamMap<String, String> params = new ParamMap<>();
      params.put("wd", KeywordConverter.convert(keyword));
      params.put("pg", page);
      String json = spider.request(site, params, true);
      SpiderDebug.log(site.getName() + "," + json);
      // Parsing is chosen by the site type, and checkResult then judges the parsed data against
      // this site.
      result = spider.checkResult(site, DetailData.parseByMode(site.getType(), json));
      Iterator<QuickItem> iterator = result.getVideos().iterator();
      while (iterator.hasNext()) {
        iterator.next().site = site;
      }
    }
    return result;
  }
}
