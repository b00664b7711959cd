/*
 * Base for rule matchers keyed by a configuration signature. matches hands the real test to the
 * subclass's requestMatches, fires the held callback only when that test is true, and returns the
 * test's result unchanged. Equality and hashing use only the runtime class and the signature.
 */
package pl.tortania.security.web.besecurefirewall.rule.matcher;

import pl.tortania.security.web.besecurefirewall.rule.matcher.callback.MatcherCallback;
import pl.tortania.security.web.besecurefirewall.rule.matcher.callback.impl.NoOpCallback;
import pl.tortania.security.web.besecurefirewall.rule.matcher.pattern.DetectionPattern;
import pl.tortania.security.web.besecurefirewall.wrapper.ServletRequestWrapper;

public abstract class AbstractRuleMatcher implements RuleMatcher {

    protected final String configSignature;

    /**
     * Starts as the shared no-op callback, so matches can call it without a null check before one
     * is set.
     */
    protected MatcherCallback onMatchCallback = NoOpCallback.getInstance();

    public AbstractRuleMatcher(String configSignature) {
        this.configSignature=configSignature;
    }

    @Override
    public String getConfigSignature() {
        return this.configSignature;
    }

    @Override
    public <T> boolean matches(ServletRequestWrapper requestWrapper, DetectionPattern<T> pattern) {
        boolean requestMatches = requestMatches(requestWrapper, pattern);
        if(requestMatches) {
            onMatchCallback.onRequestMatch(requestWrapper, this, pattern);
        }
        return requestMatches;
    }

    public abstract <T> boolean requestMatches(ServletRequestWrapper requestWrapper, DetectionPattern<T> pattern);


    @Override
    public void addOnMatchCallback(MatcherCallback callback) {
        // Replaces rather than adds: only the last callback set is kept.
        this.onMatchCallback=callback;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AbstractRuleMatcher that = (AbstractRuleMatcher) o;

        // The callback is ignored, so two matchers of the same class whose signatures are equal,
        // or both null, are equal.
        return configSignature != null ? configSignature.equals(that.configSignature) : that.configSignature == null;
    }

    @Override
    public int hashCode() {
        return configSignature != null ? configSignature.hashCode() : 0;
    }
}
