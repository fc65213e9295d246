/*
 * Shows a toast for a login response. When AdmUser parses with code 1, the user is saved and the
 * response's msg is shown; otherwise the raw text is shown.
 */
package unnamed;

import com.ixtevex.android.tv.lvdou.bean.AdmUser;

public final class UserLoginCallback extends AdData
{
    @Override
    public void onSuccess(String result)
    {
        String msg = result;
        AdmUser resp = AdmUser.objectFromData(result);
        if (resp != null && resp.getCode() == 1)
        {
            UserSession.saveUser(resp);
            msg = resp.getMsg();
        }
        ToastLogger.showToast(msg);
    }

    @Override
    public void onFailure(String error)
    {
        ToastLogger.showToast(error);
    }
}
