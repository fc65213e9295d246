/*
 * Supplies an object chosen by kind: kind 0 gives a new ContextComponent, and any other kind gives
 * the shared BandwidthMeter, built on first request. The meter is seeded with starting bitrates
 * per key, picked from six tables by country group indices. The country is taken from the device's
 * network country or the default locale.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class ServiceFactory implements InstanceProvider {
    public final Context context;
    /**
     * 0 selects ContextComponent; every other value selects the shared BandwidthMeter.
     */
    public final int kind;

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new ContextComponent(this.context);
            default:
                Context context = this.context;
                BandwidthMeter bandwidthMeter;

                // Locking on the class keeps the check and the creation together, so concurrent
                // callers cannot each build their own meter.
                synchronized (BandwidthMeter.class) {
                    if (BandwidthMeter.instance == null) {
                        Context applicationContext = context == null ? null : context.getApplicationContext();
                        String mcc;
                        int[] bitrateEstimatesCountryGroupIndices;

                        int taskValue = TaskUtils.taskValue;
                        TelephonyManager tm;
                        // The assignment to tm inside the condition runs only when context is
                        // non-null. The locale's country is used when there is no context, no
                        // TelephonyManager, or an empty network country ISO.
                        if (context == null || (tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)) == null || TextUtils.isEmpty(mcc = tm.getNetworkCountryIso())) {
                            mcc = Locale.getDefault().getCountry();
                        }

                        // Entries 0 to 5 of this array index bitratesA through bitratesF in turn.
                        bitrateEstimatesCountryGroupIndices = BandwidthMeter.getCountryIndices(Assertions.source(mcc));

                        // initial bitrate estimates keyed by network type
                        Map<Integer, Long> map = new HashMap<>(8);
                        // Key 0 gets a fixed 1,000,000 no matter the country.
                        map.put(0, 1000000L);
                        map.put(2, (Long) BandwidthMeter.bitratesA.get(bitrateEstimatesCountryGroupIndices[0]));
                        map.put(3, (Long) BandwidthMeter.bitratesB.get(bitrateEstimatesCountryGroupIndices[1]));
                        map.put(4, (Long) BandwidthMeter.bitratesC.get(bitrateEstimatesCountryGroupIndices[2]));
                        map.put(5, (Long) BandwidthMeter.bitratesD.get(bitrateEstimatesCountryGroupIndices[3]));
                        map.put(10, (Long) BandwidthMeter.bitratesE.get(bitrateEstimatesCountryGroupIndices[4]));
                        map.put(9, (Long) BandwidthMeter.bitratesF.get(bitrateEstimatesCountryGroupIndices[5]));
                        // Key 7 reuses the bitratesA entry, the same value as key 2.
                        map.put(7, (Long) BandwidthMeter.bitratesA.get(bitrateEstimatesCountryGroupIndices[0]));
                        // applicationContext is null when context was null.
                        BandwidthMeter.instance = new BandwidthMeter(applicationContext, map, 2000, Clock.INSTANCE, true, null);
                    }
                    bandwidthMeter = BandwidthMeter.instance;
                }

                return bandwidthMeter;
        }
    }

    public ServiceFactory(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }
}
