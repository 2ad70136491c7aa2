// Stand-in for the locale manager library that the settings screen calls, which cannot be had
// here: see README.md. Written from those calls alone.
package localemanager;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the user's language choice and applies a locale to the app.
 */
public final class LocaleManager {
    private static LocaleManager instance;

    /** The system's locale. */
    public final Locale systemLocale = Resources.getSystem().getConfiguration().getLocales().get(0);

    /** The user's choice. */
    public final Choice choice = new Choice();

    /** Applies a locale. */
    public final Applier applier = new Applier();

    public static synchronized LocaleManager getInstance() {
        if (instance == null) {
            instance = new LocaleManager();
        }
        return instance;
    }

    public static final class Choice {
        private boolean followSystem = true;
        private Locale locale;

        /** Whether the app follows the system's locale. */
        public void setFollowSystem(boolean followSystem) {
            this.followSystem = followSystem;
        }

        /** Remembers the chosen locale. */
        public void setLocale(Locale locale) {
            this.locale = locale;
        }
    }

    public static final class Applier {
        /** Makes the locale the default and puts it in the configuration of the app's resources. */
        public void applyLocale(Context context, Locale locale) {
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
