/*
 * Reads every static int field of every class nested in R by reflection and checks that each id
 * has top byte 0x7f, that each second byte belongs to one nested class, and that no id repeats.
 */
package com.sellerex.books23762;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
  @Test
  public void idsLieInThePackageWithOneTypeByteAClassAndNoneShared() throws Exception {
    Map<Integer, String> typeOwners = new HashMap<>();
    Set<Integer> ids = new HashSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        String name = type.getSimpleName() + "." + field.getName();
        // The unsigned shift keeps only the top byte, so 0x7f010003 gives 0x7f.
        assertEquals(name, 0x7f, id >>> 24);
        assertEquals(name, type.getSimpleName(),
            typeOwners.computeIfAbsent((id >> 16) & 0xff, b -> type.getSimpleName()));
        assertTrue(name + " shares its id", ids.add(id));
      }
    }
    // Equal counts mean each nested class got its own type byte.
    assertEquals(R.class.getDeclaredClasses().length, typeOwners.size());
  }
}
