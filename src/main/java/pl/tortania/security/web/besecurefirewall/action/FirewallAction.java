package pl.tortania.security.web.besecurefirewall.action;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;

import pl.tortania.security.web.besecurefirewall.wrapper.ServletRequestWrapper;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletResponseWrapper;

/**
 * <p>An action to be executed after the rule is matched. \i{Action} is performed on
 * a \link Response object.</p>
 */
public interface FirewallAction {
    /**
     * <p>Returns action signature.</p>
     *
     * @return Keyword under which the action is referred to in the configuration
     */
    String getConfigSignature();

    /**
     * <p>Handles request according to rule match.</p>
     *
     * @param requestWrapper Caught \link Request
     * @param responseWrapper Caught \link Response
     * @param filterChain Caught \link FilterChain
     * @return \link ActionResult
     */
    ActionResult handleRequest(ServletRequestWrapper requestWrapper, ServletResponseWrapper responseWrapper, FilterChain filterChain) throws IOException, ServletException;
}
