/*
 * Declares the hook a matcher calls on a match, receiving the wrapped request, the matcher itself
 * and the pattern that matched.
 */
package pl.tortania.security.web.besecurefirewall.rule.matcher.callback;

import pl.tortania.security.web.besecurefirewall.rule.matcher.RuleMatcher;
import pl.tortania.security.web.besecurefirewall.rule.matcher.pattern.DetectionPattern;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletRequestWrapper;

public interface MatcherCallback {

    <T> void onRequestMatch(ServletRequestWrapper requestWrapper, RuleMatcher matcher, DetectionPattern<T> pattern);

}
