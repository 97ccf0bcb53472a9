package com.lorrotix.ai.utils.markdown;

import io.noties.prism4j.annotations.PrismBundle;

/**
 * prism4j-bundler reads this annotation and generates PrismGrammarLocator in this package, with
 * the grammars of these languages for code blocks in answers.
 */
@PrismBundle(
        include = {"kotlin", "java", "json", "python", "javascript", "c", "clike", "markup", "css", "sql", "yaml"},
        grammarLocatorClassName = ".PrismGrammarLocator"
)
public class GrammarLocatorDef {
}
