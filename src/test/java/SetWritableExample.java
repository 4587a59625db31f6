/*
 * Writes each comma-separated argument as a set of Text records into one in-memory buffer, then
 * reads that many records back, in the same order, into one SetWritable and prints each with its
 * index.
 */
import java.util.HashSet;
import java.util.Set;

import org.apache.hadoop.io.DataInputBuffer;
import org.apache.hadoop.io.DataOutputBuffer;
import org.apache.hadoop.io.Text;

/** Plays Hadoop's part: writes one record per argument, then reads all into one reused SetWritable. */
public class SetWritableExample {

        public static void main(String[] args) throws Exception {
            DataOutputBuffer out = new DataOutputBuffer();
            for (String arg : args) {
                Set<Text> items = new HashSet<Text>();
                // Repeated items collapse in the HashSet, and split drops trailing empty strings,
                // so "a,b,a," gives {a, b}.
                for (String item : arg.split(",")) {
                    items.add(new Text(item));
                }
                new SetWritable(items).write(out);
            }
            DataInputBuffer in = new DataInputBuffer();
            // The length bounds the read, because the backing array may hold more bytes than were
            // written.
            in.reset(out.getData(), out.getLength());
            SetWritable record = new SetWritable();
            // Reads exactly as many records as were written.
            for (int i = 0; i < args.length; i++) {
                record.readFields(in);
                System.out.println(i + "\t" + record);
            }
        }
    }
