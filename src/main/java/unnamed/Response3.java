/*
 * Read-only reply holder: status and data have getters only, and nothing in this class sets them.
 */
package unnamed;

import com.ixtevex.android.tv.lvdou.bean.Adm;

/** The backend config reply once ConfigCallback has decoded its data: status 1 and the config. */
public final class Response3 {
    private int status;
    private Adm.DataBean data;

    public int getStatus() {
        return status;
    }

    public Adm.DataBean getData() {
        return data;
    }
}
