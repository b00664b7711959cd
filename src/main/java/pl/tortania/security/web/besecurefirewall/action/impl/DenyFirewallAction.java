/*
 * Blocks a matched request: the filter chain is never called, so nothing downstream runs. For HTTP
 * responses the status is set to 403 Forbidden before the request is reported as handled.
 */
package pl.tortania.security.web.besecurefirewall.action.impl;

import javax.servlet.FilterChain;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import pl.tortania.security.web.besecurefirewall.action.ActionResult;
import pl.tortania.security.web.besecurefirewall.action.FirewallAction;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletRequestWrapper;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletResponseWrapper;

public class DenyFirewallAction implements FirewallAction {
    public final String configSignature = "DENY";

    public String getConfigSignature() {
        return configSignature;
    }

    public ActionResult handleRequest(ServletRequestWrapper requestWrapper, ServletResponseWrapper responseWrapper, FilterChain filterChain) {
        ServletResponse servletResponse = responseWrapper.getServletResponse();
        // A response that is not an HttpServletResponse gets no status at all. The method still
        // returns REQUEST_HANDLED, so the request is stopped without any marker on the response.
        if (servletResponse instanceof HttpServletResponse) {
            ((HttpServletResponse) servletResponse).setStatus(HttpServletResponse.SC_FORBIDDEN);
        }

        return ActionResult.REQUEST_HANDLED;
    }

    /**
     * Every instance holds DENY, so all instances are equal and hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DenyFirewallAction that = (DenyFirewallAction) o;

        if (configSignature != null ? !configSignature.equals(that.configSignature) : that.configSignature != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return configSignature != null ? configSignature.hashCode() : 0;
    }
}
