/*
 * Maps configuration signatures to rule callbacks in a HashMap; registerCallback returns the
 * repository so registrations can be chained, and a lookup returns the stored callback or null.
 */
package pl.tortania.security.web.besecurefirewall.rule.callback;

import java.util.HashMap;
import java.util.Map;

public class FirewallCallbacksRepository {

    private Map<String, FirewallRuleCallback> registeredCallbacks = new HashMap<>();

    public FirewallCallbacksRepository registerCallback(String configSignature,
                                                        FirewallRuleCallback ruleCallback) {
        // A second callback under the same signature replaces the first.
        registeredCallbacks.put(configSignature, ruleCallback);
        return this;
    }

    public FirewallRuleCallback getByConfigSignature(String configSignature) {
        return registeredCallbacks.get(configSignature);
    }


}
