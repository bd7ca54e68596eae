/*
 * Holds one public static int field set from a fixed literal.
 */
package adv.manager;

public abstract class AttrIds {

    public static int attrIda = 2130772005;

}
