/*
 * Wraps a set of Text items so Hadoop can serialize it: write emits the item count and then each
 * item as a string, and readFields rebuilds the set from that stream. Equality and hashing both
 * delegate to the set, so two instances holding the same items match regardless of insertion
 * order.
 */
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.apache.hadoop.io.Text;
import org.apache.hadoop.io.Writable;

public class SetWritable implements Writable {

        private Set<Text> itemSet;

        public SetWritable() {
           itemSet =new HashSet<Text>();

        }
        /**
         * The caller's set is stored as is, not copied, so later changes made through either
         * reference are shared.
         */
        public SetWritable(Set<Text> itemSet) {
            this.itemSet = itemSet;
        }

        @Override
        public String toString() {
            return itemSet.toString();
        }

        @Override
        public void readFields(DataInput in) throws IOException {
            // Clearing lets one object be read into repeatedly without items from an earlier
            // record remaining.
            if(itemSet != null)
            {
                itemSet.clear();
            }
            else
            {
                itemSet = new HashSet<Text>();
            }

            // Each item is stored as a length-prefixed string after the item count
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String curString = Text.readString(in);
                // Duplicate strings collapse into one entry, so a count of 3 with "a", "a", "b"
                // gives a set of size 2.
                itemSet.add(new Text(curString));
            }
        }

        @Override
        public void write(DataOutput out) throws IOException {
            // The count goes first, then each item as a length-prefixed string; readFields reads them in that same
            // order.
            out.writeInt(itemSet.size());
            for (Text item: itemSet) {
                Text.writeString(out, item.toString());
            }
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Both hashCode and equals go through the set, so instances that compare equal also
            // hash alike.
            result = itemSet.hashCode();
            return result;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof SetWritable && itemSet.equals(((SetWritable) other).itemSet);
        }

        public Set<Text> getItemSet() {
            return itemSet;
        }

        public void add(Text item) {
            itemSet.add(item);
        }

        public void setItemSet(Set<Text> itemSet) {
            this.itemSet = itemSet;
        }
    }
