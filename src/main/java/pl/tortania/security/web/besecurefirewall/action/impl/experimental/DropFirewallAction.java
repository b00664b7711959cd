/*
 * Rejects a matched request without calling the filter chain. For HTTP responses it sets status
 * 403 and a Connection: close header, then reports the request as handled.
 */
package pl.tortania.security.web.besecurefirewall.action.impl.experimental;

import javax.servlet.FilterChain;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import pl.tortania.security.web.besecurefirewall.action.ActionResult;
import pl.tortania.security.web.besecurefirewall.action.FirewallAction;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletRequestWrapper;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletResponseWrapper;

public class DropFirewallAction implements FirewallAction {
    public final String configSignature = "DROP";

    public String getConfigSignature() {
        return configSignature;
    }

    public ActionResult handleRequest(ServletRequestWrapper requestWrapper, ServletResponseWrapper responseWrapper, FilterChain filterChain) {
        ServletResponse servletResponse = responseWrapper.getServletResponse();
        // The close header only asks the client to end the connection after this response; the
        // method itself closes no socket. Non-HTTP responses get neither the status nor the header
        // but are still reported as handled.
        if (servletResponse instanceof HttpServletResponse) {
            ((HttpServletResponse) servletResponse).setStatus(HttpServletResponse.SC_FORBIDDEN);
            ((HttpServletResponse) servletResponse).setHeader("Connection", "close");
        }

        return ActionResult.REQUEST_HANDLED;
    }

    /**
     * Every instance holds DROP, so all instances are equal and hash to the same value as the
     * string DROP.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DropFirewallAction that = (DropFirewallAction) o;

        if (configSignature != null ? !configSignature.equals(that.configSignature) : that.configSignature != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return configSignature != null ? configSignature.hashCode() : 0;
    }
}
