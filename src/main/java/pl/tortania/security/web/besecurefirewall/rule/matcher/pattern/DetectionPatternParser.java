/*
 * Turns pattern text into a typed DetectionPattern under one configuration signature.
 */
package pl.tortania.security.web.besecurefirewall.rule.matcher.pattern;

public interface DetectionPatternParser<T> {

    String getConfigSignature();

    DetectionPattern<T> parse(String patternString);

}
