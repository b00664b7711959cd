/*
 * Turns init-params into firewall rules once, then sends every request through them. init fills
 * the shared config only while it is dirty and clears the flag at the end. Every keyword is
 * resolved through the config's repositories, and lookUp makes an unknown one fail init with a
 * ServletException rather than fail later during a request. doFilter wraps the request and
 * response once and passes the same wrappers to each matching rule's callback and action, and then
 * to the default policy.
 */
package pl.tortania.security.web.besecurefirewall;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import pl.tortania.security.web.besecurefirewall.action.ActionResult;
import pl.tortania.security.web.besecurefirewall.config.BeSecureFirewallConfig;
import pl.tortania.security.web.besecurefirewall.rule.FirewallRule;
import pl.tortania.security.web.besecurefirewall.rule.callback.FirewallRuleCallback;
import pl.tortania.security.web.besecurefirewall.rule.matcher.RuleMatcher;
import pl.tortania.security.web.besecurefirewall.rule.matcher.pattern.DetectionPattern;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletRequestWrapper;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletResponseWrapper;

/**
 * <p>The firewall filter. Each request meets the rules in order; the first action that handles it
 * ends the run, and a request that no action handled meets the default policy.</p>
 *
 * <p>A dirty config is filled from the init-params <code>defaultPolicy</code>,
 * <code>matchersWildcard</code> and <code>rules</code> (one rule a line:
 * <code>MATCHER PATTERN ACTION [CALLBACK]</code>); a clean config is used as it was given.</p>
 */
public class BeSecureFirewallFilter implements Filter {

    /**
     * Shared with whoever built it; init changes it only while isDirty() is true.
     */
    private final BeSecureFirewallConfig config;

    /**
     * Used by a container for a filter declared in web.xml.
     */
    public BeSecureFirewallFilter() {
        this(BeSecureFirewallConfig.createDirtyConfig());
    }

    public BeSecureFirewallFilter(BeSecureFirewallConfig config) {
        this.config = config;
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        // Also true after a first init has run, since the flag is cleared at its end.
        if (!config.isDirty())
            return;

        String defaultPolicy = filterConfig.getInitParameter("defaultPolicy");
        if (defaultPolicy != null)
            config.setDefaultPolicyAction(lookUp(config.getActionsRepository().getByConfigSignature(defaultPolicy), defaultPolicy));

        String matchersWildcard = filterConfig.getInitParameter("matchersWildcard");
        if (matchersWildcard != null)
            config.setMatchersWildcard(matchersWildcard);

        String rules = filterConfig.getInitParameter("rules");
        if (rules != null) {
            for (String line : rules.split("\\R")) {
                if (!line.isBlank())
                    config.addRule(parseRule(line.trim().split("\\s+")));
            }
        }
        // Reached only when every line parsed; if one throws, the config stays dirty.
        config.setDirty(false);
    }

    /**
     * Builds a rule from the words <code>MATCHER PATTERN ACTION [CALLBACK]</code>. The matchers
     * wildcard gives a rule without a matcher and pattern, which matches every request.
     */
    private FirewallRule parseRule(String[] words) throws ServletException {
        RuleMatcher matcher = null;
        DetectionPattern<?> pattern = null;
        // For the wildcard the second word is still expected but never read, because the action is
        // always taken from the third word.
        if (!words[0].equals(config.getMatchersWildcard())) {
            matcher = lookUp(config.getMatchersRepository().getByConfigSignature(words[0]), words[0]);
            // The parser is found by the same first word as the matcher, so both must be
            // registered under one signature, as IP is.
            pattern = lookUp(config.getDetectionPatternParsersRepository().getByConfigSignature(words[0]), words[0]).parse(words[1]);
        }
        // The callback is the optional fourth word; any further words are ignored.
        FirewallRuleCallback callback = words.length > 3
                ? lookUp(config.getCallbacksRepository().getByConfigSignature(words[3]), words[3])
                : null;
        return new FirewallRule(matcher, pattern,
                lookUp(config.getActionsRepository().getByConfigSignature(words[2]), words[2]), callback);
    }

    private static <T> T lookUp(T registered, String keyword) throws ServletException {
        if (registered == null)
            throw new ServletException("Unknown keyword in the firewall configuration: " + keyword);
        return registered;
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        ServletRequestWrapper requestWrapper = new ServletRequestWrapper(request);
        ServletResponseWrapper responseWrapper = new ServletResponseWrapper(response);
        for (FirewallRule rule : config.getFirewallRules()) {
            if (rule.matches(requestWrapper)) {
                // The callback runs only after a match and before the action, and gets the same
                // wrapper, so a request it swaps there is what the action receives.
                rule.getCallback().call(requestWrapper, rule);
                if (rule.getAction().handleRequest(requestWrapper, responseWrapper, chain) == ActionResult.REQUEST_HANDLED)
                    return;
            }
        }
        // Reached when no rule matched or every matched action returned REQUEST_NOT_HANDLED; the
        // policy's own result is not checked.
        config.getDefaultPolicyAction().handleRequest(requestWrapper, responseWrapper, chain);
    }

    @Override
    public void destroy() {
        // Nothing to release.
    }
}
