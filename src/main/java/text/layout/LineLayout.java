/*
 * Moves a SheetContentBinding from its current position to a target computed from a range, calling
 * back into a ClientOrderAcceptedPresenterView on the way and returning a count. measureLine first
 * runs drawSegments, then takes its starting count from trailingWidth and advances until a0()
 * equals the target; emitLine runs only the drawSegments step.
 */
package text.layout;

import runtime.ClientOrderAcceptedPresenterView;
import runtime.ClientOrderComponent;
import runtime.SheetContentBinding;

import runtime.ResourceUtils;

public abstract class LineLayout {

    public static final int measureLine(SheetContentBinding binding, ClientOrderComponent range,
            ClientOrderAcceptedPresenterView onGlyph) {
        return measureRange(binding, range, onGlyph);
    }

    public static final void emitLine(SheetContentBinding binding, ClientOrderAcceptedPresenterView onGlyph,
            int line) {
        drawSegments(binding, onGlyph, line);
    }

    // Counts the nodes that come before the current position, starting right after the nearest enclosing node.
    private static final int trailingWidth(SheetContentBinding binding) {
        int end = binding.a0();
        int start = binding.c0();
        // The walk stops at the first index where r0 holds, or once start goes negative; the scan
        // below then begins at start + 1.
        while (start >= 0 && !binding.r0(start)) {
            start = binding.E0(start);
        }

        int width = 0;
        int cursor = start + 1;
        while (cursor < end) {
            // Where m0 holds, an index for which r0 is true resets the count to 0 and the cursor
            // steps by one; otherwise the count grows by 1 for an r0 index or by C0, and the
            // cursor jumps by j0.
            if (binding.m0(end, cursor)) {
                if (binding.r0(cursor)) {
                    width = 0;
                }
                cursor++;
            } else {
                width += binding.r0(cursor) ? 1 : binding.C0(cursor);
                cursor += binding.j0(cursor);
            }
        }

        return width;
    }

    // Moves forward to the target position, entering the groups that contain it and returning the node index there.
    private static final int measureRange(SheetContentBinding binding, ClientOrderComponent range,
            ClientOrderAcceptedPresenterView onGlyph) {
        int line = binding.G(range);
        // Q is given whether a0() is still below the target here, and after the loop whether it
        // landed exactly on it.
        ResourceUtils.Q(binding.a0() < line);
        drawSegments(binding, onGlyph, line);

        int width = trailingWidth(binding);
        while (binding.a0() < line) {
            if (binding.l0(line)) {
                // Each time q0() holds on this path, g receives A0 of the current position and the
                // count restarts at zero, so the result only counts what follows the last such
                // call.
                if (binding.q0()) {
                    onGlyph.g(binding.A0(binding.a0()));
                    width = 0;
                }
                binding.b1();
            } else {
                width += binding.U0();
            }
        }

        ResourceUtils.Q(binding.a0() == line);
        return width;
    }

    // Leaves groups until the given position lies inside the current parent.
    private static final void drawSegments(SheetContentBinding binding, ClientOrderAcceptedPresenterView onGlyph, int line) {
        while (!binding.n0(line)) {
            binding.V0();
            // r0 is checked after V0 and before T, so i() runs between those two calls.
            if (binding.r0(binding.c0())) {
                onGlyph.i();
            }
            binding.T();
        }
    }
}
