/*
 * Drives the grid resize action, grid clearing, state saving and the coordinate transforms against
 * a real parameter store, and checks which cells survive, which are destroyed and what stays
 * selected after each step. Every grid change goes through toggle, which resolves a fresh
 * GridResizeFactory on the shared store. The list made records each cell the factory builds, so
 * identity checks and destruction counts can be read back from the TestCell flags. The save test
 * routes messages through an EventBus into a list to check the reported outcome. The transform
 * tests compare Transform and PointMapper results with java.awt.geom.AffineTransform on sample
 * points.
 */
package app.annotation.actions;

import static org.junit.jupiter.api.Assertions.*;

import com.aurora.mscope.common.media.IntPoint;
import com.aurora.mscope.common.media.Rotation;
import com.aurora.mscope.commonviewer.common.event.EventBus;
import com.aurora.mscope.commonviewer.common.event.MessageModel;
import com.aurora.mscope.viewer.context.application.impl.GridParameters;
import com.aurora.mscope.viewer.context.application.impl.ViewerApplication;
import com.aurora.mscope.viewer.context.application.impl.ViewerContext;
import com.aurora.mscope.viewer.context.application.impl.ViewerParameter;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GridAndStateTest {
    /**
     * Holds only GRID and SELECTED_CELL and is shared by the resize action, the helpers and
     * ViewerApplication; JUnit's default per-method lifecycle gives each test a fresh store.
     */
    private final ParamSetImpl<ViewerParameter> store =
            new ParamSetImpl<>(new ModelParameterSet<>(ViewerParameter.GRID, ViewerParameter.SELECTED_CELL));
    /**
     * Holds every cell the factory returns, in creation order, so made.get(0) is the first cell
     * built and destroyed() counts across the whole test.
     */
    private final List<TestCell> made = new ArrayList<>();
    private final CellFactory<Cell> cells = () -> {
        TestCell c = new TestCell();
        made.add(c);
        return c;
    };

    /** A viewer cell: its own context, and whether it was destroyed. */
    static final class TestCell implements Cell {
        final ViewerContext context = new ViewerContext();
        boolean destroyed;

        public ViewerContext getValue() {
            return context;
        }

        public void destroy() {
            destroyed = true;
        }
    }

    private GridParameters grid() {
        return store.get(ViewerParameter.GRID);
    }

    /**
     * Builds a new factory each call, resolves the action named "grid" and runs it at once; the
     * tests show it resizing to rows x cols, transposing a grid of the swapped size, and shrinking
     * a grid already of that size to 1x1.
     */
    private void toggle(int rows, int cols) throws Exception {
        new GridResizeFactory(rows, cols, store, cells).resolve("grid").execute();
    }

    private void assertSize(int rows, int cols) {
        assertEquals(rows, grid().getHeight());
        assertEquals(cols, grid().getWidth());
    }

    private long destroyed() {
        return made.stream().filter(c -> c.destroyed).count();
    }

    /**
     * grid() is read inside the update, so the selected value is the context of whichever cell
     * sits at (row, col) at that moment.
     */
    private void select(int row, int col) {
        store.apply(u -> u.set(ViewerParameter.SELECTED_CELL, grid().getCell(row, col).getValue()));
    }

    @Test
    void toggleResizesThenShrinksToOneCell() throws Exception {
        // From an empty grid all six cells are new, and the first one built becomes the selection.
        toggle(2, 3);
        assertSize(2, 3);
        assertEquals(6, made.size());
        assertSame(made.get(0).context, store.get(ViewerParameter.SELECTED_CELL));

        // Selects (1,2), a cell the shrink below destroys, to show that the selection falls back
        // to the surviving cell at (0,0).
        select(1, 2);
        toggle(2, 3);
        assertSize(1, 1);
        assertSame(made.get(0), grid().getCell(0, 0));
        // 2x3 = 6 cells, minus the one kept at (0,0), gives 5 destroyed.
        assertEquals(5, destroyed());
        assertSame(made.get(0).context, store.get(ViewerParameter.SELECTED_CELL));
    }

    @Test
    void toggleTransposesAGridOfSwappedSizeOnly() throws Exception {
        // 3x2 followed by 2x3 is the swapped size, so cells move instead of being rebuilt: (2,0)
        // lands at (0,2), no cell is made or destroyed, and the selection follows the moved cell.
        toggle(3, 2);
        Cell bottomLeft = grid().getCell(2, 0);
        select(2, 0);
        toggle(2, 3);
        assertSize(2, 3);
        assertSame(bottomLeft, grid().getCell(0, 2));
        assertEquals(6, made.size());
        assertEquals(0, destroyed());
        assertSame(bottomLeft.getValue(), store.get(ViewerParameter.SELECTED_CELL));

        // 2x3 to 3x3 is not a swap, so this is a plain resize; the next 3x3 toggle then hits the
        // shrink case.
        toggle(3, 3);
        Cell topLeft = grid().getCell(0, 0);
        List<GridParameters> seen = new ArrayList<>();
        // The listener is bound only now, so seen holds just the notifications from the shrink. A
        // single entry equal to the final grid means the change arrives as one notification, and
        // its listener already sees the 1x1 grid.
        store.bind((model, changed) -> seen.add(grid()));
        toggle(3, 3);
        assertSize(1, 1);
        assertSame(topLeft, grid().getCell(0, 0));
        assertEquals(List.of(grid()), seen);
    }

    @Test
    void resizeWhereOneSideGrowsAndTheOtherShrinks() throws Exception {
        // 2x3 to 3x1 grows the rows by one and shrinks the columns by two. Column 0 of rows 0 and
        // 1 survives, the four cells in columns 1 and 2 are destroyed, and one new cell fills
        // (2,0), so made goes from 6 to 7.
        toggle(2, 3);
        Cell kept = grid().getCell(1, 0);
        toggle(3, 1);
        assertSize(3, 1);
        assertSame(kept, grid().getCell(1, 0));
        assertEquals(7, made.size());
        assertEquals(4, destroyed());
        assertFalse(((TestCell) kept).destroyed);
    }

    @Test
    void clearGridDestroysEveryCell() throws Exception {
        // clearGrid must swap in the EMPTY constant itself and destroy all four cells of the 2x2
        // grid.
        toggle(2, 2);
        GridResizer.clearGrid(store);
        assertSame(GridParameters.EMPTY, grid());
        assertEquals(4, destroyed());
    }

    @Test
    void saveStateWritesTheFileAndReportsSuccessOrFailure(@TempDir Path dir) throws Exception {
        // A 1x2 grid with the second cell selected, so the file should mark cell 0.0 unselected
        // and cell 0.1 selected.
        toggle(1, 2);
        select(0, 1);
        ViewerApplication app = new ViewerApplication(store);
        List<String> messages = new ArrayList<>();
        MessageModel model = new MessageModel();
        model.addListener(m -> messages.add(m.getMessage().getType() + " " + m.getMessage().getText()));
        EventBus sink = new EventBus(model);
        // The first lambda answers every callback with a fresh ViewerContext, and the supplier
        // always hands back the app built over the same store.
        SaveStateFactory factory = new SaveStateFactory((cb, name) -> cb.call(new ViewerContext()), () -> app, sink);
        File file = dir.resolve("state.txt").toFile();
        // The Triple carries the target file, the name and the description, which come back as the
        // name and description properties.
        factory.resolve(new Triple<>(file, "my view", "two cells"), "Save state").execute();

        Properties saved = new Properties();
        try (FileReader in = new FileReader(file)) {
            saved.load(in);
        }
        assertEquals("my view", saved.getProperty("name"));
        assertEquals("two cells", saved.getProperty("description"));
        assertEquals("2", saved.getProperty("state.grid.columns"));
        assertEquals("unselected", saved.getProperty("state.cell.0.0"));
        assertEquals("selected", saved.getProperty("state.cell.0.1"));
        assertEquals(List.of("INFO " + Messages.format("viewer.savestate.file.save.success", file.getPath())), messages);

        // Passing the temp directory itself as the target makes the write fail, and that failure
        // must add a second message of type ERROR that names the path.
        factory.resolve(new Triple<>(dir.toFile(), "a", "b"), "Save state").execute();
        assertTrue(messages.get(1).startsWith("ERROR Could not save the viewer state to " + dir), messages.get(1));
    }

    /**
     * Checks three sample points, including a negative and a fractional one. The exact coordinates
     * must match within 1e-9, and transformPoint must equal each axis rounded with Math.round.
     */
    private static void assertSameMapping(Transform t, AffineTransform expected) {
        for (double[] p : new double[][] {{0, 0}, {10, 5}, {-7.5, 33}}) {
            Point2D want = expected.transform(new Point2D.Double(p[0], p[1]), null);
            Coordinate got = t.transform(new Coordinate(p[0], p[1]));
            assertEquals(want.getX(), got.getX(), 1e-9);
            assertEquals(want.getY(), got.getY(), 1e-9);
            assertEquals(new IntPoint((int) Math.round(want.getX()), (int) Math.round(want.getY())),
                    t.transformPoint(p[0], p[1]));
        }
    }

    @Test
    void transformsAgreeWithAffineTransform() throws Exception {
        // AffineTransform applies the later rotate first, so Transform.create(tx, ty, rotation,
        // cx, cy) is expected to turn about (cx, cy) and then shift by (tx, ty); for example (4,2)
        // stays put under the turn and ends at (11,-1).
        AffineTransform shiftedTurn = AffineTransform.getTranslateInstance(7, -3);
        shiftedTurn.rotate(Rotation.ROTATE_90.angle, 4, 2);
        assertSameMapping(Transform.create(7, -3, Rotation.ROTATE_90, 4, 2), shiftedTurn);
        AffineTransform shiftedAngle = AffineTransform.getTranslateInstance(1, 2);
        shiftedAngle.rotate(0.3, 5, 6);
        assertSameMapping(Transform.create(1, 2, 0.3, 5, 6), shiftedAngle);
        assertSameMapping(Transform.create(0, 0, Rotation.ROTATE_180, 3, 1), AffineTransform.getRotateInstance(Math.PI, 3, 1));
        assertSameMapping(Transform.createRotation(1.1), AffineTransform.getRotateInstance(1.1));
        // The three-argument form is a plain rotation about (4,2), and invert must match the
        // AffineTransform inverse.
        assertSameMapping(Transform.create(1.1, 4, 2).invert(), AffineTransform.getRotateInstance(1.1, 4, 2).createInverse());
        // No shift and no rotation yields the shared IDENTITY instance rather than a new object.
        assertSame(Transform.IDENTITY, Transform.create(0, 0, Rotation.NONE, 5, 5));

        // update returns the same pair when all four arguments match and a new pair when the last
        // one changes. The pair's first member maps like a rotation by the negated angle about
        // (3,4), and its second member like that rotation's inverse.
        TransformPair pair = new TransformPair(0.5, 3, 4, 0);
        assertSame(pair, pair.update(0.5, 3, 4, 0));
        assertNotSame(pair, pair.update(0.5, 3, 4, 1));
        assertSameMapping(pair.getPair().first, AffineTransform.getRotateInstance(-0.5, 3, 4));
        assertSameMapping(pair.getPair().second, AffineTransform.getRotateInstance(-0.5, 3, 4).createInverse());
    }

    @Test
    void viewportMapperMapsAndUnmaps() {
        // With a 100x50 extent and a half turn, (10,5) maps to (100-10, 50-5) = (90,45), and unmap
        // takes it back.
        PointMapper mapper = TransformPointMapper.create(100, 50, Rotation.ROTATE_180, 0, 0);
        assertEquals(new IntPoint(90, 45), mapper.map(10, 5));
        assertEquals(new IntPoint(10, 5), mapper.unmap(90, 45));
        // Mapping and then unmapping a point must return it unchanged for this quarter-turn mapper
        // built with an IntPoint origin.
        PointMapper turned = TransformPointMapper.create(30, 0, Rotation.ROTATE_90, new IntPoint(2, 3));
        assertEquals(new IntPoint(7, 8), turned.unmap(turned.map(7, 8).getX(), turned.map(7, 8).getY()));
        assertSame(PointMapper.IDENTITY, TransformPointMapper.create(0, 0, Rotation.NONE, 4, 4));
    }
}
