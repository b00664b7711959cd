/*
 * Tests the IP pattern parser and the IP matcher taken from a clean config's repositories. The
 * pattern must keep its raw text while splitting and trimming the address list. matches() must
 * return true only for a listed address and fire an added on-match callback with the matching
 * request.
 */
package pl.tortania.security.web.besecurefirewall.rule.matcher;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import javax.servlet.ServletRequest;

import org.junit.jupiter.api.Test;

import pl.tortania.security.web.besecurefirewall.config.BeSecureFirewallConfig;
import pl.tortania.security.web.besecurefirewall.rule.matcher.callback.MatcherCallback;
import pl.tortania.security.web.besecurefirewall.rule.matcher.pattern.DetectionPattern;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletRequestWrapper;

class IpAddressRuleMatcherTest {

    /**
     * A clean config is enough because the tests use the repositories directly and never run init.
     */
    private final BeSecureFirewallConfig config = new BeSecureFirewallConfig();

    private DetectionPattern<?> parse(String patternString) {
        return config.getDetectionPatternParsersRepository().getByConfigSignature("IP").parse(patternString);
    }

    private ServletRequestWrapper requestFrom(String remoteAddress) {
        ServletRequest request = mock(ServletRequest.class);
        when(request.getRemoteAddr()).thenReturn(remoteAddress);
        return new ServletRequestWrapper(request);
    }

    @Test
    void parsesAddressListAndSingleAddress() {
        // Spaces around the commas vanish from the parsed addresses but stay in
        // getPatternString().
        DetectionPattern<?> list = parse("10.0.0.1 , 10.0.0.2,10.0.0.3");
        assertEquals("10.0.0.1 , 10.0.0.2,10.0.0.3", list.getPatternString());
        assertArrayEquals(new String[]{"10.0.0.1", "10.0.0.2", "10.0.0.3"}, (String[]) list.getParsedPattern());
        assertArrayEquals(new String[]{"10.0.0.1"}, (String[]) parse("10.0.0.1").getParsedPattern());
    }

    @Test
    void matchesListedAddressAndFiresCallbackOnlyOnMatch() {
        RuleMatcher matcher = config.getMatchersRepository().getByConfigSignature("IP");
        MatcherCallback callback = mock(MatcherCallback.class);
        matcher.addOnMatchCallback(callback);
        DetectionPattern<?> pattern = parse("10.0.0.1, 10.0.0.2");
        ServletRequestWrapper listed = requestFrom("10.0.0.2");

        assertTrue(matcher.matches(listed, pattern));
        assertFalse(matcher.matches(requestFrom("10.0.0.3"), pattern));
        verify(callback, times(1)).onRequestMatch(listed, matcher, pattern);
    }
}
