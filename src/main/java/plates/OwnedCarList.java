package plates;

import com.velmevex.object.OwnedCarsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's cars and which one is selected. AppConstants.ownedCarList holds the app's one list.
 * The selection starts at the default car (isDefault), or the first car when none is default.
 */
public class OwnedCarList {

    public List<OwnedCarsModel> cars = new ArrayList<>();

    private int selectedIndex;

    public void setCars(List<OwnedCarsModel> cars) {
        this.cars = cars == null ? new ArrayList<>() : cars;
        selectedIndex = getDefaultIndex();
    }

    public OwnedCarsModel get(int index) {
        return cars.get(index);
    }

    public int size() {
        return cars.size();
    }

    public void add(OwnedCarsModel car) {
        cars.add(car);
    }

    public void clear() {
        cars.clear();
        selectedIndex = 0;
    }

    /** Selects the default car again. */
    public void reset() {
        selectedIndex = getDefaultIndex();
    }

    public void refresh() {
        reset();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void select(int index) {
        setSelectedIndex(index);
    }

    /** The selected car, or null when the list is empty or the index is out of range. */
    public OwnedCarsModel getSelectedCar() {
        return selectedIndex >= 0 && selectedIndex < cars.size() ? cars.get(selectedIndex) : null;
    }

    public OwnedCarsModel getSelected() {
        return getSelectedCar();
    }

    public OwnedCarsModel getCurrentCar() {
        return getSelectedCar();
    }

    public OwnedCarsModel getFirst() {
        return cars.isEmpty() ? null : cars.get(0);
    }

    /** Index of the first default car; 0 when none is marked default. */
    public int getDefaultIndex() {
        for (int i = 0; i < cars.size(); i++) {
            if (Boolean.TRUE.equals(cars.get(i).getDefault())) {
                return i;
            }
        }
        return 0;
    }

    /** The position the plate spinners start on (setHasDefault): the default car's index. */
    public int hasDefault() {
        return getDefaultIndex();
    }

    public String[] getPlateNos() {
        String[] plates = new String[cars.size()];
        for (int i = 0; i < plates.length; i++) {
            plates[i] = cars.get(i).getPlateNo();
        }
        return plates;
    }

    public String[] getPlateNumbers() {
        return getPlateNos();
    }

    public String[] getPlateNames() {
        return getPlateNos();
    }

    /** The plate number is the id every car call of the old API takes. */
    public String[] getCarIds() {
        return getPlateNos();
    }

    /** The list carries no paint colour; each car's model name stands in its place. */
    public String[] getCarColors() {
        String[] models = new String[cars.size()];
        for (int i = 0; i < models.length; i++) {
            models[i] = cars.get(i).getModelName();
        }
        return models;
    }
}
