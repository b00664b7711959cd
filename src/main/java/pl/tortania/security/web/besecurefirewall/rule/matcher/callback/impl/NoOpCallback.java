/*
 * Provides one shared matcher callback that ignores every match; AbstractRuleMatcher uses it as
 * its default.
 */
package pl.tortania.security.web.besecurefirewall.rule.matcher.callback.impl;

import pl.tortania.security.web.besecurefirewall.rule.matcher.RuleMatcher;
import pl.tortania.security.web.besecurefirewall.rule.matcher.callback.MatcherCallback;
import pl.tortania.security.web.besecurefirewall.rule.matcher.pattern.DetectionPattern;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletRequestWrapper;

public class NoOpCallback implements MatcherCallback {

    /**
     * Created when the class loads; the private constructor stops other instances, so every caller
     * of getInstance gets this object.
     */
    private static final NoOpCallback instance = new NoOpCallback();

    public static NoOpCallback getInstance() {
        return instance;
    }

    private NoOpCallback() {
    }

    @Override
    public <T> void onRequestMatch(ServletRequestWrapper requestWrapper, RuleMatcher matcher, DetectionPattern<T> pattern) {
        //NO-OP
    }

}
