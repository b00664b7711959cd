/*
 * Maps each config signature to one matcher instance, which the filter looks up by a rule line's
 * first word.
 */
package pl.tortania.security.web.besecurefirewall.rule.matcher;

import java.util.HashMap;
import java.util.Map;

import pl.tortania.security.web.besecurefirewall.rule.matcher.impl.IpAddressRuleMatcher;

public class RuleMatchersRepository {

    private Map<String, RuleMatcher> registeredMatchers = new HashMap<>();

    /**
     * The IP address matcher is present by default. Registering another matcher under its
     * signature replaces it.
     */
    public RuleMatchersRepository() {
        registerMatcher(new IpAddressRuleMatcher());
    }

    public RuleMatchersRepository registerMatcher(RuleMatcher ruleMatcher) {
        // Keyed by getConfigSignature(), so a second matcher with the same signature replaces the
        // first; returning this lets registrations be chained.
        registeredMatchers.put(ruleMatcher.getConfigSignature(), ruleMatcher);
        return this;
    }

    public RuleMatcher getByConfigSignature(String configSignature) {
        // Returns null for an unknown signature.
        return registeredMatchers.get(configSignature);
    }
}
