/*
 * Declares one action that runs with a wrapped request and a firewall rule and gives no result
 * back.
 */
package pl.tortania.security.web.besecurefirewall.rule.callback;

import pl.tortania.security.web.besecurefirewall.rule.FirewallRule;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletRequestWrapper;

public interface FirewallRuleCallback {

    void call(ServletRequestWrapper requestWrapper, FirewallRule rule);

}
