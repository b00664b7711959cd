/*
 * Pairs a pattern's source text with its parsed form of type T.
 */
package pl.tortania.security.web.besecurefirewall.rule.matcher.pattern;

public interface DetectionPattern<T> {

    String getPatternString();

    T getParsedPattern();

}
