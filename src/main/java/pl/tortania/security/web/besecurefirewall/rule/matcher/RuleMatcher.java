/*
 * Contract for a matcher named by its configuration signature, which tests a wrapped request
 * against a typed detection pattern and takes a callback to run on a match.
 */
package pl.tortania.security.web.besecurefirewall.rule.matcher;

import pl.tortania.security.web.besecurefirewall.rule.matcher.callback.MatcherCallback;
import pl.tortania.security.web.besecurefirewall.rule.matcher.pattern.DetectionPattern;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletRequestWrapper;

public interface RuleMatcher {

    String getConfigSignature();

    <T> boolean matches(ServletRequestWrapper requestWrapper, DetectionPattern<T> pattern);

    void addOnMatchCallback(MatcherCallback callback);

}
