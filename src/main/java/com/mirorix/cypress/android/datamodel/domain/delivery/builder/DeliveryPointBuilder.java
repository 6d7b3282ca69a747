/*
 * Builds a DeliveryPoint through a chain of single-method stages taken in fixed order: address,
 * schedule, supervisor, instructions, then build. init creates one DeliveryPoint that all nested
 * lambdas capture. Each stage sets its field as soon as it is called, so the object is partly
 * filled before build.
 */
package com.mirorix.cypress.android.datamodel.domain.delivery.builder;

import com.mirorix.cypress.android.datamodel.domain.common.Address;
import com.mirorix.cypress.android.datamodel.domain.common.Supervisor;
import com.mirorix.cypress.android.datamodel.domain.delivery.DeliveryPoint;
import com.mirorix.cypress.android.datamodel.domain.delivery.DeliverySchedule;

public class DeliveryPointBuilder {

    /**
     * Each call makes a new DeliveryPoint. Invoking an earlier stage again overwrites that field
     * on the same shared instance.
     */
    public static AddressInt init() {
        DeliveryPoint deliveryPoint = new DeliveryPoint();

        // Each step fills the same DeliveryPoint and returns the next stage of the builder.
        return (Address address) -> {
            deliveryPoint.setAddress(address);
            return (DeliverySchedule schedule) -> {
                deliveryPoint.setSchedule(schedule);
                return (Supervisor supervisor) -> {
                    deliveryPoint.setSupervisor(supervisor);
                    return (String instructions) -> {
                        deliveryPoint.setInstructions(instructions);
                        // build returns the captured instance, not a copy, so later calls yield
                        // the same object.
                        return () -> deliveryPoint;
                    };
                };
            };
        };
    }

    public interface AddressInt {
        ScheduleInt address(Address address);
    }
    public interface ScheduleInt {
        SupervisorInt scheduledFor(DeliverySchedule schedule);
    }
    public interface SupervisorInt {
        InstructionInt supervisor(Supervisor supervisor);
    }
    public interface InstructionInt {
        BuildInt instructions(String instructions);
    }
    public interface BuildInt {
        DeliveryPoint build();
    }


}
