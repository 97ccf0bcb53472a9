/*
 * Shows an assistant message as a list of Markdown blocks in a nested RecyclerView. A Markwon
 * instance, built once per holder, parses the text. On each bind, a new MarkwonAdapter gives
 * tables their own layout and every other block a plain text row, and the copy button is wired.
 * Before parsing, \( \) and \[ \] delimiters are rewritten to $$ so that they render as LaTeX.
 */
package com.lorrotix.ai.ui.main.viewholder

import android.content.Context
import android.text.util.Linkify
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.lorrotix.ai.R
import com.lorrotix.ai.app.copy
import com.lorrotix.ai.app.ss
import com.lorrotix.ai.app.toast
import com.lorrotix.ai.bean.SessionBean
import com.lorrotix.ai.utils.markdown.PrismGrammarLocator
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.ext.latex.JLatexMathPlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TableTheme
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import io.noties.markwon.linkify.LinkifyPlugin
import io.noties.markwon.movement.MovementMethodPlugin
import io.noties.markwon.recycler.MarkwonAdapter
import io.noties.markwon.recycler.table.TableEntry
import io.noties.markwon.recycler.table.TableEntryPlugin
import io.noties.markwon.syntax.Prism4jThemeDefault
import io.noties.markwon.syntax.SyntaxHighlightPlugin
import io.noties.prism4j.Prism4j
import java.util.concurrent.Executors
import org.commonmark.ext.gfm.tables.TableBlock

class AITextViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    val markdown_rv: RecyclerView by lazy {
        itemView.findViewById(R.id.markdown_rv)
    }

    val ivCopy: ImageView by lazy {
        itemView.findViewById(R.id.iv_copy)
    }

    /**
     * Built on first use and reused on later binds. Formulas are sized at 16dp converted to
     * pixels. Inline formulas are on and block formulas are off, so only $$…$$ spans inside text
     * become formulas.
     */
    val markwon: Markwon by lazy {
        val tableTheme = TableTheme.create(context)
        Markwon.builder(context)
            .usePlugin(
                SyntaxHighlightPlugin.create(
                    Prism4j(PrismGrammarLocator()),
                    Prism4jThemeDefault.create()
                )
            )
            .usePlugin(TableEntryPlugin.create(tableTheme))
            .usePlugin(MovementMethodPlugin.create())
            .usePlugin(CorePlugin.create())
            .usePlugin(MarkwonInlineParserPlugin.create())
            .usePlugin(TaskListPlugin.create(context))
            .usePlugin(LinkifyPlugin.create(Linkify.WEB_URLS))

            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(ImagesPlugin.create())
            .usePlugin(HtmlPlugin.create())
            .usePlugin(
                JLatexMathPlugin.create(
                    SizeUtils.dp2px(16F).toFloat()
                ) { builder ->
                    builder
                        .inlinesEnabled(true)
                        .blocksLegacy(false)
                        .blocksEnabled(false)
                        .errorHandler { latex, error ->
                            LogUtils.d(latex, error)
                            // A formula that fails to parse is logged together with its source.
                            null
                        }
                        .executorService(Executors.newCachedThreadPool())
                })
            .build()
    }

    fun bind(sessionBean: SessionBean) {

        // A fresh layout manager and adapter are set on every bind, so a recycled holder drops the
        // previous message's blocks.
        markdown_rv.layoutManager = LinearLayoutManager(context)

        // Blocks use adapter_default_entry with its text view R.id.text. TableBlock nodes are the
        // exception: they use a table layout whose cells inflate view_table_entry_cell.
        val markwonAdapter = MarkwonAdapter.builder(
            R.layout.adapter_default_entry,
            R.id.text
        )
            .include(TableBlock::class.java, TableEntry.create() { builder: TableEntry.Builder ->
                builder
                    .tableLayout(R.layout.adapter_table_block, R.id.table_layout)
                    .textLayoutIsRoot(R.layout.view_table_entry_cell)
            })
            .build()

        markdown_rv.adapter = markwonAdapter
        // With no item animator, rows do not animate when the content is replaced.
        markdown_rv.itemAnimator = null

        // Leaves scrolling to the outer list that holds this row.
        markdown_rv.isNestedScrollingEnabled = false

        ivCopy.setOnClickListener {
            // When the message has questions, the button only shows a toast. Otherwise the raw
            // content, without the $$ rewrite, is copied.
            if (sessionBean.questions.isNotEmpty()) {
                toast(ss(R.string.text_zzhdz))
            } else {
                copy(sessionBean.content)
            }
        }

        markwonAdapter.setMarkdown(markwon, toMarkDown(sessionBean.content))
    }

    /**
     * 将 \(\) 与 \[\] 形式的公式包裹为 $$\(\)$$、$$\[\]$$，以便公式插件识别
     */
    private fun toMarkDown(text: String): String {
        var newText = text
        // Example: a \(x+1\) b becomes a $$\(x+1\)$$ b. The match is lazy and . does not cross
        // line breaks, so a pair is wrapped only when both delimiters are on one line.
        newText = newText.replace("\\\\\\(.*?\\\\\\)".toRegex()){
            it.value.replace("\\(","$\$\\(").replace("\\)","\\)$\$")
        }
        // 匹配\[]
        newText = newText.replace("\\\\\\[.*?\\\\]".toRegex()){
            // Works the same for the other form: \[y\] becomes $$\[y\]$$. Because block mode is
            // off, the result is rendered inline.
            it.value.replace("\\[","$\$\\[").replace("\\]","\\]$\$")
        }
        return newText
    }
}
