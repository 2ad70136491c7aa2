// Stand-in for the locale manager library that the settings screen calls, which cannot be had
// here: see README.md. Written from those calls alone.
package f.d.a.a;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the user's language choice and applies a locale to the app.
 */
public final class f_4 {
    private static f_4 instance;

    /** The system's locale. */
    public final Locale a_4 = Resources.getSystem().getConfiguration().getLocales().get(0);

    /** The user's choice. */
    public final Choice b = new Choice();

    /** Applies a locale. */
    public final Applier c = new Applier();

    public static synchronized f_4 a() {
        if (instance == null) {
            instance = new f_4();
        }
        return instance;
    }

    public static final class Choice {
        private boolean followSystem = true;
        private Locale locale;

        /** Whether the app follows the system's locale. */
        public void c(boolean followSystem) {
            this.followSystem = followSystem;
        }

        /** Remembers the chosen locale. */
        public void b(Locale locale) {
            this.locale = locale;
        }
    }

    public static final class Applier {
        /** Makes the locale the default and puts it in the configuration of the app's resources. */
        public void a(Context context, Locale locale) {
            Locale.setDefault(locale);
            update(context.getResources(), locale);
            update(context.getApplicationContext().getResources(), locale);
        }

        private static void update(Resources resources, Locale locale) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
