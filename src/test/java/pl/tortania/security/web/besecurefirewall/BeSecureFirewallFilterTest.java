package pl.tortania.security.web.besecurefirewall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pl.tortania.security.web.besecurefirewall.action.impl.DenyFirewallAction;
import pl.tortania.security.web.besecurefirewall.action.impl.NoOpFirewallAction;
import pl.tortania.security.web.besecurefirewall.config.BeSecureFirewallConfig;
import pl.tortania.security.web.besecurefirewall.rule.FirewallRule;

class BeSecureFirewallFilterTest {

    /**
     * Dirty, so init reads the init-params into it; tests that build a filter with the no-arg
     * constructor do not use it.
     */
    private final BeSecureFirewallConfig config = BeSecureFirewallConfig.createDirtyConfig();
    private final FilterConfig filterConfig = mock(FilterConfig.class);
    private final HttpServletRequest request = mock(HttpServletRequest.class);
    private final HttpServletResponse response = mock(HttpServletResponse.class);
    private final FilterChain chain = mock(FilterChain.class);

    @BeforeEach
    void requestFromOneAddress() {
        when(request.getRemoteAddr()).thenReturn("10.0.0.1");
    }

    /**
     * init must come before doFilter, because only init turns the rules string into rules.
     */
    private void filter(BeSecureFirewallFilter filter, String rules) throws Exception {
        when(filterConfig.getInitParameter("rules")).thenReturn(rules);
        filter.init(filterConfig);
        filter.doFilter(request, response, chain);
    }

    private void filter(String rules) throws Exception {
        filter(new BeSecureFirewallFilter(config), rules);
    }

    @Test
    void allowRunsTheChain() throws Exception {
        // The no-arg constructor makes its own dirty config, so ALLOW resolves here without any
        // registration.
        filter(new BeSecureFirewallFilter(), "IP 10.0.0.1 ALLOW");
        verify(chain).doFilter(request, response);
        verify(response, never()).setStatus(anyInt());
    }

    @Test
    void denyAnswers403AndNoLaterRuleRuns() throws Exception {
        // The blank lines and extra spaces are skipped, and the address list matches at its second
        // entry. DENY handles the request, so the later ALLOW never runs the chain.
        filter("\n  IP 10.0.0.2,10.0.0.1   DENY\n\nIP 10.0.0.1 ALLOW\n");
        verify(response).setStatus(HttpServletResponse.SC_FORBIDDEN);
        verifyNoInteractions(chain);
    }

    @Test
    void dropAnswers403AndClosesTheConnection() throws Exception {
        filter("IP 10.0.0.1 DROP");
        verify(response).setStatus(HttpServletResponse.SC_FORBIDDEN);
        verify(response).setHeader("Connection", "close");
        verifyNoInteractions(chain);
    }

    @Test
    void matchLeavesTheRequestToTheNextRule() throws Exception {
        config.getActionsRepository().registerAction(new NoOpFirewallAction());
        // MATCH resolves only after NoOpFirewallAction is registered. It leaves the request
        // unhandled, so the second rule's DENY answers it.
        filter("IP 10.0.0.1 MATCH\nIP 10.0.0.1 DENY");
        verify(response).setStatus(HttpServletResponse.SC_FORBIDDEN);
        verifyNoInteractions(chain);
    }

    @Test
    void unhandledRequestMeetsTheDefaultPolicy() throws Exception {
        config.getActionsRepository().registerAction(new NoOpFirewallAction());
        when(filterConfig.getInitParameter("defaultPolicy")).thenReturn("DENY");
        filter("IP 10.0.0.2 ALLOW\nIP 10.0.0.1 MATCH");
        verify(response).setStatus(HttpServletResponse.SC_FORBIDDEN);
        verifyNoInteractions(chain);
    }

    @Test
    void wildcardRuleMatchesEveryRequest() throws Exception {
        when(filterConfig.getInitParameter("matchersWildcard")).thenReturn("*");
        // The first word equals the wildcard, so the rule matches without a matcher and "any" is
        // never parsed.
        filter("* any DENY");
        verify(response).setStatus(HttpServletResponse.SC_FORBIDDEN);
    }

    @Test
    void callbackIsCalledWithTheRuleAndCanReplaceTheRequest() throws Exception {
        ServletRequest replaced = mock(ServletRequest.class);
        List<FirewallRule> calledWith = new ArrayList<>();
        // The lambda records the rule it receives and swaps the wrapped request; the chain must
        // then receive the swapped request.
        config.getCallbacksRepository().registerCallback("SWAP", (requestWrapper, rule) -> {
            calledWith.add(rule);
            requestWrapper.replaceRequest(replaced);
        });
        filter("IP 10.0.0.1 ALLOW SWAP");
        // The callback receives the very rule object stored in the config.
        assertSame(config.getFirewallRules().get(0), calledWith.get(0));
        verify(chain).doFilter(replaced, response);
    }

    @Test
    void cleanConfigIgnoresInitParams() throws Exception {
        // A config made with the constructor is clean, so init keeps its single DENY rule and adds
        // nothing from the ALLOW init-param.
        BeSecureFirewallConfig cleanConfig = new BeSecureFirewallConfig();
        cleanConfig.addRule(new FirewallRule(cleanConfig.getMatchersRepository().getByConfigSignature("IP"),
                cleanConfig.getDetectionPatternParsersRepository().getByConfigSignature("IP").parse("10.0.0.1"),
                new DenyFirewallAction(), null));
        filter(new BeSecureFirewallFilter(cleanConfig), "IP 10.0.0.1 ALLOW");
        assertEquals(1, cleanConfig.getFirewallRules().size());
        verify(response).setStatus(HttpServletResponse.SC_FORBIDDEN);
        verifyNoInteractions(chain);
    }

    @Test
    void unknownKeywordFailsInit() {
        when(filterConfig.getInitParameter("rules")).thenReturn("IP 10.0.0.1 MATCH");
        ServletException failure = assertThrows(ServletException.class,
                () -> new BeSecureFirewallFilter(config).init(filterConfig));
        // Without NoOpFirewallAction registered, MATCH is unknown, and the thrown message names
        // that keyword.
        assertTrue(failure.getMessage().contains("MATCH"));
    }
}
