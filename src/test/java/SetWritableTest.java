/*
 * Tests SetWritable with JUnit: that it wraps the caller's set so later changes show in toString
 * and hashCode, that adding a duplicate keeps one item, and that a write/readFields round trip
 * into a reused instance keeps only the written items, even when that instance's set was null.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.hadoop.io.DataInputBuffer;
import org.apache.hadoop.io.DataOutputBuffer;
import org.apache.hadoop.io.Text;
import org.junit.Test;

public class SetWritableTest {

        /**
         * Returns the reused instance itself, so callers see what readFields left in an object
         * that already held data.
         */
        private static SetWritable roundTrip(SetWritable written, SetWritable reused) throws Exception {
            DataOutputBuffer out = new DataOutputBuffer();
            written.write(out);
            DataInputBuffer in = new DataInputBuffer();
            in.reset(out.getData(), out.getLength());
            reused.readFields(in);
            return reused;
        }

        @Test
        public void holdsALiveSetAndKeepsDuplicatesOnce() {
            Set<Text> items = new HashSet<Text>();
            SetWritable set = new SetWritable(items);
            int emptyHash = set.hashCode();
            items.add(new Text("a"));
            assertEquals("[a]", set.toString());
            // Adding an item to the caller's set must change the result, which shows the set is
            // held, not copied.
            assertTrue(set.hashCode() != emptyHash);
            set.add(new Text("a"));
            // Text compares by content, so a second "a" leaves one item.
            assertEquals(1, set.getItemSet().size());
        }

        @Test
        public void carriesItemsIntoAReusedInstance() throws Exception {
            // Multibyte characters and an embedded newline check that item text survives encoding.
            Set<Text> items = new HashSet<Text>(Arrays.asList(new Text("a"), new Text("\u65e5\u672c"), new Text("b\nc")));
            SetWritable reused = new SetWritable();
            reused.add(new Text("old"));
            // The equality fails if "old" remains, so readFields must drop earlier items.
            assertEquals(items, roundTrip(new SetWritable(items), reused).getItemSet());
        }

        @Test
        public void readsIntoAnInstanceWithoutASet() throws Exception {
            SetWritable reused = new SetWritable();
            reused.setItemSet(null);
            // readFields must cope with a null set and return an empty one for an empty record.
            assertTrue(roundTrip(new SetWritable(), reused).getItemSet().isEmpty());
        }
    }
