package configuration;

import android.content.res.Configuration;

/** Stand-in for the maker's library interface: told of a view's configuration change. */
public interface ConfigurationChangeListener {
    void onConfigurationChanged(Configuration configuration);
}
