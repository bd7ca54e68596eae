package policy;

import java.io.Serializable;

/**
 * Stand-in for the maker's privacy library: the policy page's title and its addresses (one for
 * Chinese, one for every other language).
 */
public class PrivacyPolicyConfig implements Serializable {

    private String title;
    private String chineseUrl;
    private String defaultUrl;

    public PrivacyPolicyConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public PrivacyPolicyConfig setChineseUrl(String chineseUrl) {
        this.chineseUrl = chineseUrl;
        return this;
    }

    public PrivacyPolicyConfig setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /** The address for the given language. */
    public String getUrl(String language) {
        return "zh".equals(language) ? chineseUrl : defaultUrl;
    }
}
