/*
 * Keeps one Adm.DataBean in a single static instance and hands out non-null views of it.
 */
package unnamed;

import com.ixtevex.android.tv.lvdou.bean.Adm;

import java.util.ArrayList;
import java.util.List;

/** The backend config (site settings, notices, home entries) that ConfigStore stored last. */
public final class SiteConfigHolder {
    private static final SiteConfigHolder instance = new SiteConfigHolder();
    private Adm.DataBean data;

    public static SiteConfigHolder getInstance() {
        return instance;
    }

    /** The stored config; an empty one before the first load. */
    public Adm.DataBean getData() {
        // Before setData, each call returns a new empty bean, so changes made to it are not kept;
        // setData(null) brings that state back.
        return data == null ? new Adm.DataBean() : data;
    }

    public void setData(Adm.DataBean data) {
        this.data = data;
    }

    public static Adm.DataBean.SiteConfigBean getConfig() {
        Adm.DataBean.SiteConfigBean config = instance.getData().getSiteConfig();
        return config == null ? new Adm.DataBean.SiteConfigBean() : config;
    }

    /** The notices, or null before a config with notices is stored. */
    public static List<Adm.DataBean.NoticeListBean> getNotices() {
        // Reads the field, not getData, so null here tells "nothing stored" apart from an empty
        // list.
        return instance.data == null ? null : instance.data.getNoticeList();
    }

    public static List<Adm.DataBean.NoticeListBean> getNoticeList() {
        List<Adm.DataBean.NoticeListBean> notices = getNotices();
        // The fallback list is new and not stored, so adding to it changes nothing.
        return notices == null ? new ArrayList<>() : notices;
    }
}
