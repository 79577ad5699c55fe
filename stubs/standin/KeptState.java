package standin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Support for the push SDK stand-ins in stubs/, not an SDK itself: no push server or system push
 * service is here, so what a call sets is kept per app and SDK in the app's SharedPreferences
 * ("standin.SDK"), where it can be read back, and every call is logged under the SDK's name.
 */
public final class KeptState {
    private KeptState() {
    }

    private static SharedPreferences of(Context context, String sdk) {
        return context.getSharedPreferences("standin." + sdk, Context.MODE_PRIVATE);
    }

    public static void log(String sdk, String call) {
        Log.i(sdk, call);
    }

    /** The app's id is made from the app and its keys at the first registration, then kept. */
    public static String register(Context context, String sdk, String... keys) {
        String id = id(context, sdk);
        if (id.isEmpty()) {
            String seed = sdk + "/" + context.getPackageName() + "/" + String.join("/", keys);
            id = UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", "");
            of(context, sdk).edit().putString("id", id).commit();
        }
        log(sdk, "register " + context.getPackageName() + ": " + id);
        return id;
    }

    /** The kept id, or "" before registration. */
    public static String id(Context context, String sdk) {
        return of(context, sdk).getString("id", "");
    }

    /** Keeps one value under the key; null removes it. */
    public static void put(Context context, String sdk, String key, String value) {
        of(context, sdk).edit().putString(key, value).commit();
        log(sdk, key + " = " + value);
    }

    /** Adds the values to, or removes them from, the set kept under the key. */
    public static void change(Context context, String sdk, String key, boolean add, Collection<String> values) {
        SharedPreferences preferences = of(context, sdk);
        Set<String> kept = new HashSet<>(preferences.getStringSet(key, new HashSet<String>()));
        if (add) {
            kept.addAll(values);
        } else {
            kept.removeAll(values);
        }
        preferences.edit().putStringSet(key, kept).commit();
        log(sdk, (add ? "add " : "remove ") + key + " " + values + ": " + kept);
    }
}
