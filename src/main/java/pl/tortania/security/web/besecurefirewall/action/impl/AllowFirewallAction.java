/*
 * Lets a matched request continue: it forwards the unwrapped servlet request and response to the
 * rest of the filter chain, then reports the request as handled once the chain returns.
 */
package pl.tortania.security.web.besecurefirewall.action.impl;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;

import pl.tortania.security.web.besecurefirewall.action.ActionResult;
import pl.tortania.security.web.besecurefirewall.action.FirewallAction;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletRequestWrapper;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletResponseWrapper;

public class AllowFirewallAction implements FirewallAction {
    /**
     * The keyword that getConfigSignature returns. equals and hashCode read this field too.
     */
    public final String configSignature = "ALLOW";

    public String getConfigSignature() {
        return configSignature;
    }

    public ActionResult handleRequest(ServletRequestWrapper requestWrapper, ServletResponseWrapper responseWrapper, FilterChain filterChain) throws IOException, ServletException {
        // Downstream filters and the target run inside this call, so any IOException or
        // ServletException they throw propagates out of handleRequest.
        filterChain.doFilter(
                requestWrapper.getServletRequest(),
                responseWrapper.getServletResponse());

        return ActionResult.REQUEST_HANDLED;
    }

    /**
     * Because configSignature is a final field always set to ALLOW, any two instances compare
     * equal and share one hash code; the null branches here and in hashCode are never taken.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AllowFirewallAction that = (AllowFirewallAction) o;

        if (configSignature != null ? !configSignature.equals(that.configSignature) : that.configSignature != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return configSignature != null ? configSignature.hashCode() : 0;
    }
}
