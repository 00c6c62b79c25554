package pro.network.ovantica.chip;

/**
 * A category shown as a chip: its id, its name and its image.
 */
public class ChipBean {
    String id;
    String chip;
    String image;

    /**
     * Arguments in the order id, name, image.
     */
    public ChipBean(String id, String chip, String image) {
        this.id = id;
        this.chip = chip;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getChip() {
        return chip;
    }
}
