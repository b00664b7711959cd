/*
 * Registered by default in RuleMatchersRepository, it compares the client's remote address with a
 * parsed address list.
 */
package pl.tortania.security.web.besecurefirewall.rule.matcher.impl;

import java.util.Arrays;

import pl.tortania.security.web.besecurefirewall.rule.matcher.AbstractRuleMatcher;
import pl.tortania.security.web.besecurefirewall.rule.matcher.pattern.DetectionPattern;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletRequestWrapper;

/**
 * Matches when the client address equals one of the addresses of a pattern from
 * IpAddressPatternParser, which shares the "IP" signature.
 */
public class IpAddressRuleMatcher extends AbstractRuleMatcher {

    public IpAddressRuleMatcher() {
        super("IP");
    }

    @Override
    public <T> boolean requestMatches(ServletRequestWrapper requestWrapper, DetectionPattern<T> pattern) {
        String remoteAddress = requestWrapper.getServletRequest().getRemoteAddr();
        return Arrays.asList((String[]) pattern.getParsedPattern()).contains(remoteAddress);
    }
}
