/*
 * Runnable that chooses the web view kernel, then builds a PlayerInfo from the title, type,
 * headers, url and referer and adds it to the DetailController's players collection.
 */
package unnamed;

import com.ixtevex.android.tv.App;
import com.tencent.smtt.sdk.QbSdk;

import java.util.Map;

public final class PlayerLoadTask implements Runnable {
  public final DetailController sink;
  public final String title;
  public final String type;
  public final Map headers;
  public final String url;
  public final String referer;

  public PlayerLoadTask(DetailController p, String s, String t, Map m, String u, String r) {
    sink = p;
    title = s;
    type = t;
    headers = m;
    url = u;
    referer = r;
  }

  @Override
  public void run() {
    var p = sink.players;
    var app = App.instance;
    // A web view type of 0 forces the system web view; any other value turns that forcing off.
    if (NullChecks.getWebViewType() == 0) QbSdk.forceSysWebView();
    else QbSdk.unForceSysWebView();
    var info = new PlayerInfo(app);
    // The last argument is false only when url contains player/?url=.
    info.setup(title, type, headers, url, referer, sink, !url.contains("player/?url="));
    p.add(info);
  }
}
