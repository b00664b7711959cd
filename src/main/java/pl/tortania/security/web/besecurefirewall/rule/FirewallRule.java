/*
 * Binds one matcher and its parsed pattern to the action and callback the filter runs when they
 * match. The fields are final, and the filter reads the callback and action through the getters
 * after matches() returns true.
 */
package pl.tortania.security.web.besecurefirewall.rule;

import pl.tortania.security.web.besecurefirewall.action.FirewallAction;
import pl.tortania.security.web.besecurefirewall.rule.callback.FirewallRuleCallback;
import pl.tortania.security.web.besecurefirewall.rule.callback.impl.NoOpCallback;
import pl.tortania.security.web.besecurefirewall.rule.matcher.RuleMatcher;
import pl.tortania.security.web.besecurefirewall.rule.matcher.pattern.DetectionPattern;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletRequestWrapper;

/**
 * One rule: the matcher, the pattern it is tested against, the action run on a match and the
 * callback called before that action.
 */
public class FirewallRule {

    /**
     * Null for the matchers-wildcard rule, which matches every request.
     */
    private final RuleMatcher matcher;
    private final DetectionPattern<?> detectionPattern;
    private final FirewallAction action;
    private final FirewallRuleCallback callback;

    /**
     * A null callback is replaced by the no-op one.
     */
    public FirewallRule(RuleMatcher matcher, DetectionPattern<?> detectionPattern,
                        FirewallAction action, FirewallRuleCallback callback) {
        this.matcher = matcher;
        this.detectionPattern = detectionPattern;
        this.action = action;
        // Keeps getCallback() non-null, so the filter calls it without checking.
        this.callback = callback != null ? callback : NoOpCallback.getInstance();
    }

    /**
     * Runs the matcher on the pattern, so the matcher's on-match callback fires on a match.
     */
    public boolean matches(ServletRequestWrapper requestWrapper) {
        return matcher == null || matcher.matches(requestWrapper, detectionPattern);
    }

    public RuleMatcher getMatcher() {
        return matcher;
    }

    public DetectionPattern<?> getDetectionPattern() {
        return detectionPattern;
    }

    public FirewallAction getAction() {
        return action;
    }

    public FirewallRuleCallback getCallback() {
        return callback;
    }
}
