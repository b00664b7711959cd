/*
 * Supplies one shared rule callback whose call does nothing, for when a rule needs a callback but
 * no action.
 */
package pl.tortania.security.web.besecurefirewall.rule.callback.impl;

import pl.tortania.security.web.besecurefirewall.rule.FirewallRule;
import pl.tortania.security.web.besecurefirewall.rule.callback.FirewallRuleCallback;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletRequestWrapper;

public class NoOpCallback implements FirewallRuleCallback {

    /**
     * Built once when the class loads; the private constructor keeps this the only instance.
     */
    private static final NoOpCallback instance=new NoOpCallback();

    private NoOpCallback() {}

    public static NoOpCallback getInstance() {
        return instance;
    }

    @Override
    public void call(ServletRequestWrapper requestWrapper, FirewallRule rule) {

    }
}
