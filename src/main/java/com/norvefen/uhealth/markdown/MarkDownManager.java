/*
 * Builds a Markwon renderer that turns Markdown into styled Android text, with tables, HTML tags,
 * Glide-loaded images, autolinks, an extended inline parser and LaTeX formulas. initMarkDown
 * stores the context, builds a table theme, registers the plugins on one builder and returns the
 * result. Each call therefore yields a separate renderer with its own LaTeX thread pool. Link
 * nodes become the inner ClickSelfSpan, which keeps its link's render props and can find its own
 * text in the TextView that shows it.
 */
package com.norvefen.uhealth.markdown;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.norvefen.uhealth.R;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.LinkResolver;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SoftBreakAddsNewLinePlugin;
import io.noties.markwon.core.CorePlugin;
import io.noties.markwon.core.CoreProps;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.LinkSpan;
import io.noties.markwon.ext.latex.JLatexMathPlugin;
import io.noties.markwon.ext.tables.TablePlugin;
import io.noties.markwon.ext.tables.TableTheme;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.glide.GlideImagesPlugin;
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin;
import io.noties.markwon.linkify.LinkifyPlugin;

import java.util.concurrent.Executors;

import org.commonmark.node.Link;

public class MarkDownManager {

    /**
     * Set on each initMarkDown call; the anonymous Glide store below captures the method parameter
     * rather than this field.
     */
    private Context context;

    public Markwon initMarkDown(Context context) {
        this.context = context;

        // Odd and even rows use the same resource colour, so the body has no striping. The header
        // row gets its own colour, cells are padded by 17, and the border width is 2.
        TableTheme tableTheme = TableTheme.buildWithDefaults(context)
                .tableCellPadding(17)
                .tableBorderColor(Color.parseColor("#E5E5E5"))
                .tableOddRowBackgroundColor(context.getResources().getColor(R.color.table_row_color))
                .tableEvenRowBackgroundColor(context.getResources().getColor(R.color.table_row_color))
                .tableHeaderRowBackgroundColor(context.getResources().getColor(R.color.table_header_color))
                .tableBorderWidth(2)
                .build();

        final Markwon.Builder builder = Markwon.builder(context);
        builder.usePlugin(TablePlugin.create(context));
        builder.usePlugin(SoftBreakAddsNewLinePlugin.create());
        // 自定义表格 样式
        builder.usePlugin(TablePlugin.create(tableTheme));
        // 请求配置图片的宽高 ,可以自定义不同情况下的显示
        RequestOptions requestOptions = new RequestOptions();
        // Each image loaded through the custom store below is sized to 300 by 300 pixels and then
        // given corners of radius 20.
        requestOptions.override(300, 300);
        requestOptions.transform(new RoundedCorners(20));
        builder.usePlugin(CorePlugin.create())
                // 渲染html 标签图片
                .usePlugin(HtmlPlugin.create(plugin -> {
                    // excludeDefaults(false) keeps HtmlPlugin's built-in tag handlers, including images.
                    plugin.excludeDefaults(false);
                }))
                .usePlugin(GlideImagesPlugin.create(context))
                .usePlugin(MarkwonInlineParserPlugin.create())
                .usePlugin(LinkifyPlugin.create())
                .usePlugin(GlideImagesPlugin.create(Glide.with(context)))
                // Images are loaded at a fixed size with rounded corners
                .usePlugin(GlideImagesPlugin.create(new GlideImagesPlugin.GlideStore() {
                    @NonNull
                    @Override
                    public RequestBuilder<Drawable> load(@NonNull AsyncDrawable drawable) {
                        // Loads the image's destination, the source given in the Markdown or HTML
                        // tag, with the shared size and corner options applied.
                        return Glide.with(context)
                                .load(drawable.getDestination())
                                .apply(requestOptions)
                                .listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // Returning false here, and in onResourceReady below, lets
                                        // Glide carry on with its normal handling of the target.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                });

                    }

                    @Override
                    public void cancel(@NonNull Target<?> target) {
                        // Clearing the target stops its pending request and releases any loaded
                        // image.
                        Glide.with(context).clear(target);
                    }
                }))
                .usePlugin(new AbstractMarkwonPlugin() {
                    // Links are rendered as ClickSelfSpan
                    @Override
                    public void configureSpansFactory(@NonNull MarkwonSpansFactory.Builder builder) {
                        // Replaces the default span for Link nodes. require throws if the node has
                        // no destination prop, and the props are passed on so the span can read
                        // them when tapped.
                        builder.setFactory(Link.class, (configuration, props) -> new ClickSelfSpan(
                                configuration.theme()
                                , CoreProps.LINK_DESTINATION.require(props)
                                , configuration.linkResolver()
                                , props
                        ));
                    }

                    @Override
                    public void configure(@NonNull MarkwonPlugin.Registry registry) {
                        super.configure(registry);

                        // CorePlugin is required here
                        registry.require(CorePlugin.class, plugin -> {
                            // The listener is called for each text run added during rendering,
                            // with its start offset, and leaves the output unchanged.
                            plugin.addOnTextAddedListener(new CorePlugin.OnTextAddedListener() {
                                @Override
                                public void onTextAdded(@NonNull MarkwonVisitor visitor, @NonNull String text, int start) {
                                    // no-op
                                }
                            });
                        });

                    }
                })
                .usePlugin(JLatexMathPlugin.create(16.0F, latexBuilder -> {

                    // Enables inline formulas, the legacy block syntax and the newer block syntax
                    // together, at a text size of 16.
                    latexBuilder.inlinesEnabled(true);
                    latexBuilder.blocksLegacy(true);
                    latexBuilder.blocksEnabled(true);
                    latexBuilder.errorHandler(new JLatexMathPlugin.ErrorHandler() {
                        @Nullable
                        @Override
                        public Drawable handleError(@NonNull String errorMessage, @NonNull Throwable error) {
                            // Returning null supplies no replacement drawable for a formula that
                            // fails to render.
                            return null;
                        }
                    });
                    // Formula drawables are prepared on this pool, and a new pool is created on
                    // each initMarkDown call.
                    latexBuilder.executorService(Executors.newCachedThreadPool());

                }));


        return builder.build();
    }

    /**
     * Link span that holds the RenderProps of its Markdown link, so the destination can be read
     * again when tapped.
     */
    class ClickSelfSpan extends LinkSpan {

        private RenderProps props;

        ClickSelfSpan(@NonNull MarkwonTheme theme, @NonNull String destination, @NonNull LinkResolver resolver, RenderProps props) {
            super(theme, destination, resolver);
            this.props = props;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Tapping only reads the destination from the stored props. Because super.onClick is
            // not called, the resolver given to the constructor is not used for the tap.
            if (props != null) {
                String des = props.get(CoreProps.LINK_DESTINATION);
            }
        }

        /**
         * Returns the text this span covers inside a TextView, or null for any other view. It
         * assumes the view's text is Spanned; otherwise the cast throws.
         */
        private CharSequence linkTitle(View view) {
            if (view instanceof TextView) {
                Spanned spanned = ((Spanned) ((TextView) view).getText());
                int start = spanned.getSpanStart(this);
                int end = spanned.getSpanEnd(this);
                // getSpanStart and getSpanEnd return -1 when this span is not attached to the
                // text, for example after the text was replaced.
                if (start < 0 || end < 0) {
                    return null;
                } else {
                    return spanned.subSequence(start, end);
                }
            }
            return null;
        }
    }

    public interface MarkDownLayoutListener {

        /**
         * 改变大小
         */
        void layoutRefresh();
    }
}
