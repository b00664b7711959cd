/*
 * Does nothing with a matched request: it neither touches the response nor calls the filter chain,
 * and returns REQUEST_NOT_HANDLED, leaving what happens next to whatever the caller does with that
 * result.
 */
package pl.tortania.security.web.besecurefirewall.action.impl;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;

import pl.tortania.security.web.besecurefirewall.action.ActionResult;
import pl.tortania.security.web.besecurefirewall.action.FirewallAction;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletRequestWrapper;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletResponseWrapper;

public class NoOpFirewallAction implements FirewallAction {
    /**
     * MATCH is not among the keywords FirewallActionsRepository registers in its constructor, so
     * looking this action up by keyword needs an explicit registerAction call.
     */
    public final String configSignature = "MATCH";

    public String getConfigSignature() {
        return configSignature;
    }

    public ActionResult handleRequest(ServletRequestWrapper requestWrapper, ServletResponseWrapper responseWrapper, FilterChain filterChain) throws IOException, ServletException {
        return ActionResult.REQUEST_NOT_HANDLED;
    }

    /**
     * All instances carry the same keyword, so any two compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NoOpFirewallAction that = (NoOpFirewallAction) o;

        if (configSignature != null ? !configSignature.equals(that.configSignature) : that.configSignature != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return configSignature != null ? configSignature.hashCode() : 0;
    }
}
