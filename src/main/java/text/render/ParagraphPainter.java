/*
 * Draws a group of paragraphs stacked vertically on a canvas, translating down by each paragraph's
 * height after painting it. A single paragraph or a solid brush paints each paragraph directly. A
 * shader brush with several paragraphs gets one shader sized to the whole block, shifted per
 * paragraph. The canvas is saved and restored around the drawing.
 */
package text.render;

import graphics.Brush;
import graphics.Canvas;
import graphics.ShaderBrush;
import graphics.ShaderBrushes;
import graphics.Shadow;
import graphics.SolidBrush;

import android.graphics.Matrix;
import android.graphics.Shader;

import java.util.List;

public abstract class ParagraphPainter {
    public static final void drawParagraph(textlayout.ParagraphGroup paragraphs, Canvas canvas, Brush brush, float alpha, Shadow shadow, style.TextDecoration decoration, drawing.DrawStyle drawStyle, int blendMode) {
        canvas.save();
        // With more than one paragraph and a brush that is neither solid nor shader-based, no
        // branch runs and nothing is drawn.
        if (paragraphs.getParagraphInfos().size() <= 1) {
            ParagraphPainter.drawLines(paragraphs, canvas, brush, alpha, shadow, decoration, drawStyle, blendMode);
        } else if (brush instanceof SolidBrush) {
            ParagraphPainter.drawLines(paragraphs, canvas, brush, alpha, shadow, decoration, drawStyle, blendMode);
        } else if (brush instanceof ShaderBrush) {
            List infos = paragraphs.getParagraphInfos();
            int count = infos.size();
            int index = 0;
            float maxWidth = 0.0f;
            float totalHeight = 0.0f;
            // One shader is sized to span all paragraphs together
            for (int i = 0; i < count; ++i) {
                textlayout.ParagraphInfo info = (textlayout.ParagraphInfo)infos.get(i);
                totalHeight += info.getParagraph().getHeight();
                float width = info.getParagraph().getWidth();
                maxWidth = Math.max(maxWidth, width);
            }
            // Example: paragraphs of 100 by 20 and 80 by 30 give one shader sized 100 by 50.
            Shader shader = ((ShaderBrush)brush).createShader(geometry.Sizes.of(maxWidth, totalHeight));
            Matrix matrix = new Matrix();
            shader.getLocalMatrix(matrix);
            List drawInfos = paragraphs.getParagraphInfos();
            int drawCount = drawInfos.size();
            while (index < drawCount) {
                textlayout.ParagraphInfo info = (textlayout.ParagraphInfo)drawInfos.get(index);
                info.getParagraph().paint(canvas, ShaderBrushes.fromShader(shader), alpha, shadow, decoration, drawStyle, blendMode);
                canvas.translate(0.0f, info.getParagraph().getHeight());
                float offset = -info.getParagraph().getHeight();
                // setTranslate replaces the whole matrix, including what getLocalMatrix read, with
                // a shift of minus the height of the paragraph just drawn.
                matrix.setTranslate(0.0f, offset);
                shader.setLocalMatrix(matrix);
                ++index;
            }
        }
        // Restoring undoes every translate made above, so the caller's canvas state is unchanged.
        canvas.restore();
    }

    /**
     * Paints paragraphs top to bottom with the caller's brush, moving the canvas down by each
     * height. The net translation is left for drawParagraph's restore to undo.
     */
    private static final void drawLines(textlayout.ParagraphGroup paragraphs, Canvas canvas, Brush brush, float alpha, Shadow shadow, style.TextDecoration decoration, drawing.DrawStyle drawStyle, int blendMode) {
        List infos = paragraphs.getParagraphInfos();
        int count = infos.size();
        for (int i = 0; i < count; ++i) {
            textlayout.ParagraphInfo info = (textlayout.ParagraphInfo)infos.get(i);
            info.getParagraph().paint(canvas, brush, alpha, shadow, decoration, drawStyle, blendMode);
            canvas.translate(0.0f, info.getParagraph().getHeight());
        }
    }
}
